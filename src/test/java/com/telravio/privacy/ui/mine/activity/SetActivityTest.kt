/*
 * Checks the settings screen logged in and logged out. Logged in, it follows each row to its
 * screen, reads the about screen's version and channel, clears both cache directories and logs out
 * into a new tourist session. Logged out, the account rows are hidden. A stored login the backend
 * does not know then makes logout fail, leaving the screen and the saved session untouched. tap
 * clicks a view and returns the class of the activity it started, or null when none was queued.
 */
package com.telravio.privacy.ui.mine.activity

import android.view.View
import android.widget.TextView
import com.cssq.base.config.AppInfo
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.repository.bean.LoginInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class SetActivityTest {

    private fun smsLogin() = Host.smsLogin()

    private fun SetActivity.tap(id: Int): String? {
        findViewById<View>(id).performClick()
        // nextStartedActivity consumes the queued intent, so successive calls each see only their
        // own click.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun settingsLinksAboutVersionClearCacheAndLogout() {
        smsLogin()
        val user = UserSession.getUserId()
        val set = Host.start(SetActivity::class.java).get()
        assertTrue(set.findViewById<View>(R.id.ll_person).isShown && set.findViewById<View>(R.id.tv_logout).isShown)
        assertEquals(PersonActivity::class.java.name, set.tap(R.id.ll_person))
        assertEquals(FeedbackActivity::class.java.name, set.tap(R.id.ll_feedback))
        set.findViewById<View>(R.id.ll_about).performClick()
        val aboutIntent = shadowOf(set).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, aboutIntent.component!!.className)
        val about = Robolectric.buildActivity(AboutActivity::class.java, aboutIntent).setup().get()
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
        // The channel is compared with AppInfo at run time, not with a literal.
        assertEquals(AppInfo.channel, about.findViewById<TextView>(R.id.tv_channel).text.toString())

        val cached = listOf(set.cacheDir, set.externalCacheDir!!).map { java.io.File(it, "a.tmp").apply { writeText("x") } }
        set.findViewById<View>(R.id.ll_clear_cache).performClick()
        assertTrue("正在清除缓存" in Host.texts(Host.dialog()!!.window!!.decorView))
        // No toast yet: success is reported only after clearing finishes, which the run below
        // waits for.
        assertNull(ShadowToast.getTextOfLatestToast())
        Host.run(2500) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        assertNull(Host.dialog())
        // Both seeded cache files, internal and external, must be deleted.
        assertFalse(cached.any { it.exists() })

        set.findViewById<View>(R.id.tv_logout).performClick()
        Host.run(5000) { set.isFinishing }
        assertTrue(set.isFinishing)
        assertFalse(UserSession.isLoggedIn())
        assertTrue(UserSession.hasToken()) // the device's tourist account
        // A different user id shows the logout replaced the SMS login rather than keeping it.
        assertNotEquals(user, UserSession.getUserId())
    }

    @Test
    fun loggedOutHidesRowsAndFailedLogoutKeepsTheSession() {
        Host.backend()
        // A var because the screen is started a second time after a login is saved, so the second
        // instance starts with that session.
        var set = Host.start(SetActivity::class.java).get()
        assertFalse(set.findViewById<View>(R.id.ll_person).isShown || set.findViewById<View>(R.id.tv_logout).isShown)
        // a login the backend no longer knows: its logout is refused
        UserSession.saveLoginInfo(LoginInfoModel("1", "9", "", "", "stale", "13900000000", "", "", "", false, false))
        set = Host.start(SetActivity::class.java).get()
        set.findViewById<View>(R.id.tv_logout).performClick()
        Host.run(2000) { ShadowToast.getTextOfLatestToast() != null }
        // The backend's refusal is shown as a toast, and the screen stays open.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(set.isFinishing)
        assertTrue(UserSession.isLoggedIn())
        // The saved token is still exactly the one given, so a refused logout does not swap in a
        // tourist session.
        assertEquals("stale", UserSession.getToken())
    }
}
