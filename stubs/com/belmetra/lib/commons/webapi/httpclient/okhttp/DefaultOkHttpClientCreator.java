// Stand-in for the maker's library: the default OkHttp client settings.
package com.belmetra.lib.commons.webapi.httpclient.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class DefaultOkHttpClientCreator {
    private DefaultOkHttpClientCreator() {
    }

    public static OkHttpClient.Builder create() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .followRedirects(true);
    }
}
