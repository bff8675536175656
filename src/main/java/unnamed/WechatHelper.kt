package unnamed

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat sign-in and payment through the WeChat SDK, with the app id the wxapi entry activities
 * register. The answers arrive in those activities. Each send returns false when WeChat did not
 * take the request (for example when WeChat is not installed); nothing else happens then.
 */
class WechatHelper(context: Context) {
    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, APP_ID, true).also { it.registerApp(APP_ID) }

    /** Asks WeChat for an auth code; [state] comes back with it in WXEntryActivity. */
    fun sendAuthReq(state: String): Boolean {
        val request = SendAuth.Req()
        request.scope = "snsapi_userinfo"
        request.state = state
        return api.sendReq(request)
    }

    /** Hands a prepared order to WeChat Pay; the result comes back in WXPayEntryActivity. */
    fun sendPay(request: PayReq): Boolean = api.sendReq(request)

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
