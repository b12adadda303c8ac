package com.example.coollearning.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.Proxy;

import wechat.WeChatApp;

/**
 * Joins the WeChat app's stand-in (stubs/java/wechat/WeChatApp) to the WeChat SDK, as no WeChat app
 * answers here: the SDK's API object answers a sign-in request (SendAuth.Req) as WeChat does, by
 * starting the app's wxapi.WXEntryActivity with the stand-in's SendAuth.Resp in its intent; the rest
 * (handleIntent, other requests) is the SDK's own. The factory is shadowed, not the API object, whose
 * obfuscated constructor Robolectric cannot instrument.
 */
@Implements(WXAPIFactory.class)
public class ShadowWXAPIFactory {
    /** Set by a test: the next sign-in request is answered as cancelled by the user. */
    public static boolean cancelNext;

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int launchMode) {
        IWXAPI api = reflector(Factory.class).createWXAPI(context, appId, checkSignature, launchMode);
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && args[0] instanceof SendAuth.Req
                        ? answer(context.getApplicationContext(), appId, (SendAuth.Req) args[0]) : method.invoke(api, args));
    }

    private static boolean answer(Context context, String appId, SendAuth.Req req) {
        SendAuth.Resp resp = WeChatApp.authorize(context, req);
        if (cancelNext) {
            cancelNext = false;
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.code = null;
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.content = "weixin://sendresp?appid=" + appId;
        args.bundle = bundle;
        return MMessageActV2.send(context, args);
    }

    @ForType(WXAPIFactory.class)
    interface Factory {
        @Static
        @Direct
        IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int launchMode);
    }
}
