/*
 * Receives WeChat's callback intent, passes it to a new IWXAPI that dispatches it to onReq or
 * onResp, and finishes right away, so the screen is never shown. Only authorisation responses are
 * acted on: success posts the response on the default EventBus for whichever subscriber is
 * registered, and any other error code shows a cancel or failure toast.
 */
package com.example.coollearning.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ysxsoft.common_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：微信登录授权的结果由微信发到这里，同意后把授权结果交给登录页（LoginActivity）换取登录信息
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WXShare.APP_ID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("TAG", "微信回调onResp~~~~~~~~    " + resp.errCode);
        // Responses of other types, such as those for share requests, return here without a toast.
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(resp);
        } else {
            ToastUtils.shortToast(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信授权失败");
        }
    }
}
