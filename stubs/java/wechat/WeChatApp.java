// Stand-in for the WeChat app, absent here: answers a sign-in request (SendAuth.Req) as WeChat does, with an auth code of this device's WeChat user.
// Joined by the test host (src/test/.../host/ShadowWXAPIFactory, in robolectric.properties), which hands the answer to WXEntryActivity; the app does not call it.
package wechat;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WeChatApp {
    private WeChatApp() {
    }

    /** The answer to the request: one WeChat user per device, the same at each sign-in. */
    public static SendAuth.Resp authorize(Context context, SendAuth.Req req) {
        SharedPreferences sp = context.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE);
        String user = sp.getString("user", null);
        if (user == null) {
            user = UUID.randomUUID().toString();
            sp.edit().putString("user", user).apply();
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = user;
        resp.state = req.state;
        return resp;
    }
}
