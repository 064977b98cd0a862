// Stand-in for the maker's library: IHttpClient on OkHttp.
package com.belmetra.lib.commons.webapi.httpclient.okhttp;

import android.content.Context;

import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHttpClient implements IHttpClient {
    private final OkHttpClient client;

    /** A null client means OkHttp's defaults. The context is not needed here. */
    public OkHttpHttpClient(Context context, OkHttpClient client) {
        this.client = client != null ? client : new OkHttpClient();
    }

    @Override
    public String get(String url, Map<String, String> headers) {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            headers.forEach(request::header);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiError("HTTP " + response.code() + " from " + url);
            }
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            throw new ApiError("Cannot reach " + url + ": " + e.getMessage(), e);
        }
    }
}
