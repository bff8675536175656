/*
 * Checks how WXPayEntryActivity turns a WeChat answer into toasts and EventBus events.
 * weChatAnswer packs a response into an intent carrying the response bundle plus the SDK envelope
 * extras. The test builds the entry activity on that intent, and an Events subscriber on the
 * default bus records what is posted before the activity finishes.
 */
package com.telravio.privacy.wxapi

import com.telravio.privacy.Host
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.event.WeChatAuthEvent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** What WeChat sends back to an entry activity after a request, built as the SDK checks it (the WeChat app is not here). */
internal fun weChatAnswer(resp: BaseResp, entry: Class<out Activity>): Intent {
    // The content string and the SDK version are also passed to the checksum below, so all three
    // extras must be built from the same values.
    val content = "weixin://sendresp?appid=" + unnamed.WechatHelper.APP_ID
    // The response's own toBundle fills the extras first. The extras chained after it form the
    // envelope, and the command type is taken from resp.type.
    return Intent(RuntimeEnvironment.getApplication(), entry).putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", 0x27000d00)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x27000d00, "com.tencent.mm"))
        .putExtra("_wxapi_command_type", resp.type)
}

// The WeChat SDK's classes carry no stack map frames; instrumented, the JVM verifier takes them.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class WXPayEntryActivityTest {
    @org.junit.Before
    fun freshEvents() = Host.freshEvents()

    /**
     * Collects every WeChatAuthEvent and RemoveAdStartFeed posted while it is registered, in
     * posting order.
     */
    class Events {
        val seen = mutableListOf<Any>()
        @Subscribe fun on(e: WeChatAuthEvent) { seen += e }
        @Subscribe fun on(e: RemoveAdStartFeed) { seen += e }
    }

    /**
     * Clears earlier events, then builds and sets up the entry activity on one answer. The
     * activity must already be finishing once setup returns. The result is a copy of the events
     * seen meanwhile.
     */
    private fun answer(resp: BaseResp, events: Events): List<Any> {
        events.seen.clear()
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswer(resp, WXPayEntryActivity::class.java)).setup().get()
        assertTrue(entry.isFinishing)
        return events.seen.toList()
    }

    @Test
    fun payAnswerToastsByCodeAndPostsType3AuthAnswerPostsType1() {
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            // Each pay code gets its own toast: 0 success, -2 cancel, -1 failure. Every pay answer
            // posts a type-3 WeChatAuthEvent carrying that same code.
            for ((code, text) in listOf(0 to "支付成功", -2 to "取消支付", -1 to "支付失败")) {
                val seen = answer(PayResp().apply { errCode = code; prepayId = "T1" }, events)
                assertEquals(text, ShadowToast.getTextOfLatestToast())
                val event = seen.filterIsInstance<WeChatAuthEvent>().single()
                assertEquals(3 to code, event.type to event.errCode)
                // only a paid answer takes the ads away
                assertEquals(code == 0, seen.any { it is RemoveAdStartFeed })
            }
            // Clearing the toast record lets the next check show that a login answer toasts
            // nothing.
            ShadowToast.reset()
            val seen = answer(SendAuth.Resp().apply { this.code = "wx-code"; state = "login" }, events)
            val auth = seen.single() as WeChatAuthEvent
            assertEquals(listOf(1, 0, "wx-code", "login"), listOf(auth.type, auth.errCode, auth.code, auth.state))
            assertEquals(null, ShadowToast.getTextOfLatestToast())
            // A refused login (-4) still posts a type-1 event, with an empty code rather than
            // null.
            val refused = answer(SendAuth.Resp().apply { errCode = -4; state = "login" }, events).single() as WeChatAuthEvent
            assertEquals(listOf(1, -4, ""), listOf(refused.type, refused.errCode, refused.code))
        } finally {
            // Unregistering in finally keeps this subscriber from collecting events in later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(events)
        }
    }
}
