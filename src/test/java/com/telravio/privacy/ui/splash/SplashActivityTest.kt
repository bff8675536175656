package com.telravio.privacy.ui.splash

import com.telravio.privacy.Host
import com.telravio.privacy.ui.vip.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstLaunchAsksConsentRegistersTouristAndOpensVip() {
        Host.backend()
        val splash = Host.start(SplashActivity::class.java).get()
        Host.run(500)
        val dialog = Host.dialog()!!
        Host.find(dialog.window!!.decorView, "同意并继续")!!.performClick()
        Host.run(5000) { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(com.cssq.base.util.MMKVUtil.get("has_show_agreement", false) as Boolean)
        assertTrue(UserSession.hasToken())
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(VipActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("from", false))
    }
}
