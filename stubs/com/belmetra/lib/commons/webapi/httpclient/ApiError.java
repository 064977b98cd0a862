// Stand-in for the maker's library: the unchecked error of a failed server call.
package com.belmetra.lib.commons.webapi.httpclient;

public class ApiError extends RuntimeException {
    public ApiError(String message) {
        super(message);
    }

    public ApiError(String message, Throwable cause) {
        super(message, cause);
    }
}
