// Stand-in for okhttputils 2.6.2 (OkHttpRequestBuilder): url, headers and tag shared by every request builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected final Request.Builder request = new Request.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        // Every repeated header name is sent here; the library keeps only the last value for each
        // name.
        request.addHeader(name, value);
        return (T) this;
    }

    public abstract RequestCall build();

    protected RequestCall build(String method, HttpUrl httpUrl, RequestBody body) {
        return new RequestCall(request.url(httpUrl).method(method, body).tag(tag).build());
    }

    protected HttpUrl httpUrl() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        return HttpUrl.get(url);
    }
}
