// Stand-in for the maker's library: the HTTP client the portal client talks through.
package com.belmetra.lib.commons.webapi.httpclient;

import java.util.Map;

public interface IHttpClient {
    /**
     * GETs url with the given request headers (null for none) and returns the response body as text.
     *
     * @throws ApiError when the server cannot be reached or answers with a status outside 200-299
     */
    String get(String url, Map<String, String> headers);
}
