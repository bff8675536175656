/*
 * Handles WeChat SDK responses for payment and auth, posting a WeChatAuthEvent on the default
 * EventBus for each. Payment also shows a toast for the outcome. On success it additionally posts
 * RemoveAdStartFeed. onCreate builds the API object and passes it the launching intent.
 * onNewIntent stores and forwards later intents. Requests are ignored. The activity finishes only
 * after a pay or auth response. Any other response type leaves it open.
 */
package com.telravio.privacy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cssq.base.util.LogUtil;
import com.telravio.privacy.event.RemoveAdStartFeed;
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

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike WXEntryActivity, the app is not registered here and the third argument is false.
        api = WXAPIFactory.createWXAPI(this, WechatHelper.APP_ID, false);
        // Exceptions from parsing the launch intent are printed and swallowed, leaving the
        // activity open; onNewIntent has no such guard.
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil.INSTANCE.d("微信支付", "errCode:" + resp.errCode);
            EventBus.getDefault().post(new WeChatAuthEvent(3, resp.errCode, "", ""));
            // Per the toast texts, errCode 0 is success, -2 is cancel, and anything else is
            // failure.
            switch (resp.errCode) {
                case 0:
                    EventBus.getDefault().post(new RemoveAdStartFeed());
                    Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                    break;
            }
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            // A null code becomes "" before posting.
            String code = response.code == null ? "" : response.code;
            EventBus.getDefault().post(new WeChatAuthEvent(1, resp.errCode, code, response.state));
            finish();
        }
    }
}
