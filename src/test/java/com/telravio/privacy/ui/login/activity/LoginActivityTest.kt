/*
 * Hands WeChat auth answers to WXEntryActivity directly and checks that the login screens turn
 * them into a session. answer builds the intent the SDK reads: the response bundle, plus extras
 * naming the app id, the sender package and the command type. It also fills the _mmessage_checksum
 * extra from that same content, version and package. The entry activity must finish after handling
 * the intent.
 */
package com.telravio.privacy.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

// The WeChat SDK ships Java 7 classes without stack map frames; instrumenting them adds the frames.
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @org.junit.Before
    fun freshEvents() = Host.freshEvents()


    /** WeChat's answer to an auth request, sent to WXEntryActivity as the SDK builds it. */
    private fun answer(code: String?, errCode: Int = 0) {
        // With errCode -2 and no code, the answer stands for a sign-in the user cancelled.
        val extras = Bundle().also { SendAuth.Resp().apply { this.code = code; state = "login"; this.errCode = errCode }.toBundle(it) }
        // The appid in the content must be the one WechatHelper registers, and the same content
        // string goes into the checksum call.
        val content = "weixin://sendresp?appid=" + unnamed.WechatHelper.APP_ID
        val intent = Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000d00)
            .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_wxapi_command_type", 1)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x27000d00, "com.tencent.mm"))
        assertTrue(Host.start(WXEntryActivity::class.java, intent).get().isFinishing)
    }

    @Test
    fun weChatAuthAnswerLogsIn() {
        Host.backend()
        val activity = Host.start(LoginActivity::class.java).get()
        val weChat = activity.findViewById<View>(R.id.bt_wx_login)
        assertTrue(weChat.isShown)
        weChat.performClick()
        assertEquals("请先勾选同意相关协议", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.tv_agreement).performClick()
        weChat.performClick() // no WeChat app here: the request cannot leave
        // A new code on every call, so no two answers in a run carry the same code.
        answer("wx-" + System.nanoTime())
        // The exchange with the backend runs in the background. The test waits up to 5 s for the
        // login screen to finish, then checks the stored session.
        Host.run(5000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(UserSession.hasOpenId() && UserSession.hasToken())
        assertTrue(UserSession.getDisplayName().startsWith("微信用户"))
    }

    @Test
    fun smsScreenWeChatLoginOpensMainAndIgnoresCancelledAuth() {
        Host.backend()
        val activity = Host.start(SmsLoginActivity::class.java).get()
        activity.findViewById<View>(R.id.iv_we_chat).performClick()
        assertEquals("请先勾选同意相关协议", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.tv_agreement).performClick()
        activity.findViewById<View>(R.id.iv_we_chat).performClick()
        // The cancelled answer must start nothing and log nobody in. peek leaves the queue as it
        // is, so the later check still sees the next start.
        answer(null, -2)
        Host.run(1000)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertFalse(UserSession.isLoggedIn())
        answer("wx-" + System.nanoTime())
        Host.run(5000) { shadowOf(activity).peekNextStartedActivity() != null }
        // After a WeChat login this SMS screen opens MainActivity, whereas LoginActivity finishes
        // itself.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(UserSession.hasOpenId())
    }
}
