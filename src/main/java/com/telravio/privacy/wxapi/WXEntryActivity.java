/*
 * Receives callbacks from the WeChat open SDK, rebroadcasts each one on the default EventBus as a
 * WeChatAuthEvent, then closes itself. onCreate builds and registers the API object and hands it
 * the launching intent. onNewIntent passes later intents to that same object, so onCreate must
 * have run first. The SDK then calls onReq or onResp with this activity as handler. onResp picks
 * the event's first argument from the response type: 2 for send-message, 1 for auth and 3 for pay.
 */
package com.telravio.privacy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cssq.base.util.LogUtil;
import com.telravio.privacy.event.WeChatAuthEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import unnamed.WechatHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.INSTANCE.d("微信", "WXEntryActivity onCreate");
        api = WXAPIFactory.createWXAPI(this, WechatHelper.APP_ID, true);
        api.registerApp(WechatHelper.APP_ID);
        // The SDK parses the intent and calls onReq or onResp on this activity.
        api.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.INSTANCE.d("微信", "WXEntryActivity onNewIntent");
        // Uses the api created in onCreate.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtil.INSTANCE.d("微信", "WXEntryActivity onReq:" + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.INSTANCE.d("微信", "onResp:" + resp.getType() + "," + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            EventBus.getDefault().post(new WeChatAuthEvent(2, resp.errCode, "", resp.transaction));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            // A null code becomes "" so subscribers always receive a non-null string.
            String code = response.code == null ? "" : response.code;
            // Only whether a code exists is logged; the code itself is masked.
            LogUtil.INSTANCE.d("微信", "code:" + (code.isEmpty() ? "" : "***") + ",state" + response.state);
            EventBus.getDefault().post(new WeChatAuthEvent(1, resp.errCode, code, response.state));
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil.INSTANCE.d("微信支付", "errCode:" + resp.errCode);
            EventBus.getDefault().post(new WeChatAuthEvent(3, resp.errCode, "", ""));
        }
        // Runs for every response type, including ones that match no branch, so no event is posted
        // for those.
        finish();
    }
}
