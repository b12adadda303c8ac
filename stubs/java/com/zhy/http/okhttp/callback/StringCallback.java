// Stand-in for okhttputils 2.6.2 (callback.StringCallback): answers with the response body as a String, or with the error.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
