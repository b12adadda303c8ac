// Stand-in for okhttputils 2.6.2 (OtherRequestBuilder): PUT and DELETE carrying the caller's request body.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    public RequestCall build() {
        // Bodiless DELETE sends none here; the library sends an empty body.
        return build(method, httpUrl(), requestBody);
    }
}
