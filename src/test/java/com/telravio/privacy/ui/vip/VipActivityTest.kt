package com.telravio.privacy.ui.vip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.databinding.ActivityVipBinding
import com.telravio.privacy.ui.login.activity.SmsLoginActivity
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.wxapi.WXEntryActivity
import com.telravio.privacy.wxapi.WXPayEntryActivity
import com.telravio.privacy.wxapi.weChatAnswer
import com.telravio.server.BackendServer
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession
import java.time.Duration

// The WeChat SDK's classes carry no stack map frames; instrumented, the JVM verifier takes them.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class VipActivityTest {
    @org.junit.Before
    fun freshEvents() = Host.freshEvents()

    private val opened = mutableListOf<ActivityController<*>>()
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) = Host.start(type, intent).also { opened += it }

    /** Screens left registered with EventBus would answer the next test's WeChat events. */
    @After
    fun closeScreens() = opened.forEach { it.pause().stop().destroy() }

    private fun ticks(b: ActivityVipBinding) = listOf(b.ivWechatSelect, b.ivAlipaySelect).map { shadowOf(it.drawable).createdFromResId }
    private fun orders(server: BackendServer) = server.orders().filter { it.accountId == UserSession.getUserId() }
    private fun weChat(resp: BaseResp, entry: Class<out Activity>) {
        Robolectric.buildActivity(entry, weChatAnswer(resp, entry)).setup()
    }
    /** The user taps pay while logged out: the WeChat auth goes out (no WeChat app here) and WeChat grants it. */
    private fun payAndAuthorize(vip: VipActivity, server: BackendServer) {
        vip.mDataBinding.tvPay.performClick()
        weChat(SendAuth.Resp().apply { code = "wx-" + System.nanoTime(); state = "login" }, WXEntryActivity::class.java)
        Host.run(5000) { orders(server).isNotEmpty() }
    }

    @Test
    fun fromSplashShowsServerCombosAndPurchasesEndUnpaid() {
        val server = Host.backend()
        val vip = open(VipActivity::class.java, Intent().putExtra("from", true)).get()
        val b = vip.mDataBinding
        Host.run(5000) { b.tvPrice3.text.toString() != "¥0" }
        assertEquals(listOf("18.00", "68.00", "98.00"), listOf(b.tvPrice1, b.tvPrice2, b.tvPrice3).map { it.text.toString() })
        assertEquals("18.00" to "微信登录并开通 ", b.tvPrice.text.toString() to b.tvPay.text.toString())
        b.clPrice2.performClick()
        assertEquals("68.00", b.tvPrice.text.toString())
        // one method ticked at the start: Alipay, which pay then uses
        assertEquals(listOf(R.drawable.icon_confirm_default, R.drawable.icon_confirm_select), ticks(b))
        b.tvPay.performClick()
        // WeChat refuses the auth: interstitial stand-in, then the SMS login
        weChat(SendAuth.Resp().apply { errCode = -2; state = "login" }, WXEntryActivity::class.java)
        Host.run(300)
        assertEquals(SmsLoginActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
        Thread.sleep(500)
        payAndAuthorize(vip, server)
        // logged in, then the selected combo ordered by Alipay at its plain price; the SDK cannot pay
        // here, and the app shows the SDK's failure memo
        val first = orders(server).single()
        assertEquals(listOf("alipay", "2", "68.00", "unpaid"), listOf(first.channel, first.comboId, first.price, first.status))
        assertTrue(b.tvNickName.text.startsWith("微信用户"))
        assertEquals("立即开通 ", b.tvPay.text.toString())
        Host.run(15000) { vip.mViewModel.payResult.value == false }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank()) // the SDK's memo (e.g. 系统繁忙，请稍后再试)
        // WeChat: the tick and the channel switch together
        b.llPayWechat.performClick()
        assertEquals(listOf(R.drawable.icon_confirm_select, R.drawable.icon_confirm_default), ticks(b))
        Thread.sleep(500) // the pay button ignores a tap within 500 ms of the last
        b.tvPay.performClick()
        Host.run(5000) { orders(server).size == 2 }
        val order = orders(server).single { it.id != first.id }
        assertEquals(listOf("wechat", "2", "68.00", "unpaid"), listOf(order.channel, order.comboId, order.price, order.status))
        weChat(PayResp().apply { errCode = -2; prepayId = order.id }, WXPayEntryActivity::class.java)
        Host.run(300)
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast())
        assertTrue(orders(server).all { it.status == "unpaid" })
        assertFalse(vip.isFinishing || UserSession.isVip() || ProjectConfig.config.isMemberADFree)
        // back: opened from the splash, the page goes on to the main screen
        vip.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
        assertTrue(vip.isFinishing)
    }

    @Test
    fun testPaidOrderMakesAMemberThroughThePaymentEvent() {
        val server = Host.backend()
        MMKVUtil.save("has_show_agreement", true)
        open(MainActivity::class.java)
        val vip = open(VipActivity::class.java).get()
        Host.run(5000) { vip.mDataBinding.tvPrice3.text.toString() == "98.00" }
        vip.mDataBinding.clPrice3.performClick()
        vip.mDataBinding.llPayWechat.performClick()
        payAndAuthorize(vip, server)
        val order = orders(server).single()
        order.status = "paid" // the payment made by the test; WeChat then answers paid
        assertFalse(UserSession.isVip())
        weChat(PayResp().apply { errCode = 0; prepayId = order.id }, WXPayEntryActivity::class.java)
        assertTrue(vip.isFinishing)
        assertTrue(ShadowToast.shownToastCount() >= 2 && ShadowToast.showedToast("请稍后，将会在5-10s内更新会员信息"))
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        Host.run(8000) { UserSession.isVip() }
        assertTrue(UserSession.isVip() && UserSession.getMemberInfo()!!.isForeverVip == true)
        // a lifetime member is not sold another combo, nor offered the trial
        val again = open(VipActivity::class.java).get()
        Host.run(3000) { again.mDataBinding.tvPay.text.startsWith("立即续费") }
        assertEquals(View.GONE, again.mDataBinding.tvTemporaryMember.visibility)
        Thread.sleep(500)
        again.mDataBinding.tvPay.performClick()
        Host.run(1000)
        assertEquals("您已经是永久会员", ShadowToast.getTextOfLatestToast())
        assertEquals(1, orders(server).size)
    }

    @Test
    fun freeTrialRunsTenMinutesOnTheServiceClockThenAdsReturn() {
        Host.backend()
        UserSession.setServiceTime(0)
        ProjectConfig.removeAdFeed = false
        val controller = open(VipActivity::class.java)
        val b = controller.get().mDataBinding
        Host.run(3000) { UserSession.getServiceTime() != 0L }
        assertNotEquals(0L, UserSession.getServiceTime()) // the page feeds the clock (time service unreachable: device date)
        assertEquals("观看视频畅享免费试用10分钟", b.tvTemporaryMember.text.toString())
        b.tvTemporaryMember.performClick() // reward video stand-in: reward earned
        Host.run(1000) { Host.dialog() != null }
        assertTrue(Host.find(Host.dialog()!!.window!!.decorView, "已开启免费试用") != null)
        assertTrue(b.tvTemporaryMember.text.startsWith("临时会员还剩"))
        assertTrue(ProjectConfig.removeAdFeed && UserSession.isTemporaryMemberActive())
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMinutes(9))
        assertTrue(ProjectConfig.removeAdFeed && UserSession.isTemporaryMemberActive())
        looper.idleFor(Duration.ofSeconds(61))
        assertEquals("您的会员体验已经到期", ShadowToast.getTextOfLatestToast())
        assertFalse(ProjectConfig.removeAdFeed || UserSession.isTemporaryMemberActive())
        controller.pause().resume()
        assertEquals(View.GONE, b.tvTemporaryMember.visibility) // one trial a day
    }
}
