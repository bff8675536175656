/*
 * Checks where SplashActivity sends the user. First launch shows a consent dialog, which in strict
 * mode also needs a tick. Offline it shows a waiting dialog, and a failed login request shows a
 * busy toast. Otherwise it opens VipActivity, MainActivity or CalculatorActivity depending on the
 * saved login, membership and lock password. Each test calls Host.backend() first, and route
 * starts a splash and returns the class name of the screen it opens.
 */
package com.telravio.privacy.ui.splash

import android.content.Context
import android.net.ConnectivityManager
import com.cssq.base.util.MMKVUtil
import com.telravio.privacy.Host
import com.telravio.privacy.repository.bean.LoginInfoModel
import com.telravio.privacy.repository.bean.MemberInfo
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.settingspwd.CalculatorActivity
import com.telravio.privacy.ui.vip.VipActivity
import com.telravio.privacy.util.AppStateHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.RequestHelper
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /** Starts the splash and waits for the screen it opens (null when none within ms). */
    private fun route(ms: Long = 5000): String? {
        val splash = Host.start(SplashActivity::class.java).get()
        // Peeking leaves the intent queued so the next line can take it.
        Host.run(ms) { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun firstLaunchAsksConsentRegistersTouristAndOpensVip() {
        Host.backend()
        val splash = Host.start(SplashActivity::class.java).get()
        Host.run(500)
        val dialog = Host.dialog()!!
        Host.find(dialog.window!!.decorView, "同意并继续")!!.performClick()
        Host.run(5000) { shadowOf(splash).peekNextStartedActivity() != null }
        // Consent saves has_show_agreement, and the tourist registration leaves a token behind.
        assertTrue(MMKVUtil.get("has_show_agreement", false) as Boolean)
        assertTrue(UserSession.hasToken())
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(VipActivity::class.java.name, next.component!!.className)
        // The VIP page is opened with the "from" extra set to true.
        assertTrue(next.getBooleanExtra("from", false))
    }

    @Test
    fun strictModeDialogNeedsTheTickBeforeConsent() {
        Host.backend()
        // Strict mode is switched back off in finally so later tests see the default.
        AppStateHelper.splashAgreementEnabled = true
        try {
            val splash = Host.start(SplashActivity::class.java).get()
            Host.run(500)
            val root = Host.dialog()!!.window!!.decorView
            // Without the tick, agreeing shows a toast and saves nothing.
            Host.find(root, "同意")!!.performClick()
            assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast())
            assertFalse(MMKVUtil.get("has_show_agreement", false) as Boolean)
            root.findViewById<android.view.View>(com.telravio.expert.R.id.check_box).performClick()
            Host.find(root, "同意")!!.performClick()
            assertTrue(MMKVUtil.get("has_show_agreement", false) as Boolean)
            Host.run(5000) { shadowOf(splash).peekNextStartedActivity() != null }
            assertEquals(VipActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        } finally {
            AppStateHelper.splashAgreementEnabled = false
        }
    }

    @Test
    fun offlineWaitsForTheNetworkThenGoesOn() {
        Host.backend()
        MMKVUtil.save("has_show_agreement", true)
        val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network info is kept before it is nulled so it can be restored.
        val online = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        cm.setActiveNetworkInfo(null)
        val splash = Host.start(SplashActivity::class.java).get()
        Host.run(1500)
        // With no active network the splash shows "网络请求中" and starts nothing.
        assertTrue(Host.texts(Host.dialog()!!.window!!.decorView).contains("网络请求中"))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        cm.setActiveNetworkInfo(online)
        Host.run(5000) { shadowOf(splash).peekNextStartedActivity() != null }
        // Restoring the network dismisses the dialog and routing goes on to VipActivity.
        assertNull(Host.dialog())
        assertEquals(VipActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginServerErrorShowsBusyToastAndStays() {
        Host.backend()
        MMKVUtil.save("has_show_agreement", true)
        // Binding port 0 gets a free port, and use closes the socket at once, so requests to that
        // port find nothing listening.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        RequestHelper.baseUrl = "http://localhost:$closed/"
        try {
            // No screen opens within 3000 ms, and no token is saved.
            assertNull(route(3000))
            assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast())
            assertFalse(UserSession.hasToken())
        } finally {
            Host.backend()
        }
    }

    @Test
    fun routesByLoginMembershipAndLockPassword() {
        Host.backend()
        MMKVUtil.save("has_show_agreement", true)
        UserSession.saveLoginInfo(LoginInfoModel("1", "7", "", "", "tk", "13800000000", "", "", "", false, false))
        // A saved login with token "tk" and no lock password routes to MainActivity. Adding the
        // password 1234 routes to CalculatorActivity instead.
        assertEquals(MainActivity::class.java.name, route())
        UserSession.saveCalculatorPwd("1234")
        assertEquals(CalculatorActivity::class.java.name, route())
        // not logged in, but a member: no VIP page
        UserSession.saveCalculatorPwd("")
        // The raw "LoginInfo" entry holds only a token. With member info added, routing skips the
        // VIP page and goes to MainActivity.
        MMKVUtil.save("LoginInfo", "{\"token\":\"tk\"}")
        UserSession.saveMemberInfo(MemberInfo(true, false, "", ""))
        assertEquals(MainActivity::class.java.name, route())
    }
}
