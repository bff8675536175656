/*
 * Exercises the account screen against the backend in three cases: logging out only after the
 * dialog's confirm, unregistering, and, with no session, hidden account rows plus cache clearing.
 * login signs in this instance's number by SMS code and returns the session's user id. Later
 * asserts compare that id with the one held after logout or a fresh login. tap presses a button by
 * its text in the dialog currently shown.
 */
package com.telravio.privacy.ui.mine.activity

import org.junit.Assert.*
import android.view.View
import com.telravio.expert.R
import com.telravio.privacy.Host
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class AccountManagerActivityTest {
    /**
     * 136 followed by eight random digits, e.g. 13612345678; JUnit makes a new instance for each
     * test method, so each test gets its own number.
     */
    private val phone = "136" + (10000000..99999999).random()

    /** Logs in by SMS code on the backend; gives the user id. */
    private fun login(): String {
        Host.smsLogin(phone)
        return UserSession.getUserId()
    }

    private fun tap(text: String) = Host.find(Host.dialog()!!.window!!.decorView, text)!!.performClick()

    @Test
    fun logoutAfterConfirmEndsTheSessionOnTheBackend() {
        val user = login()
        val activity = Host.start(AccountManagerActivity::class.java).get()
        activity.findViewById<View>(R.id.rl_exit).performClick()
        tap("取消")
        Host.run(500)
        // Cancel must leave both the session and the screen as they were.
        assertTrue(UserSession.isLoggedIn() && !activity.isFinishing)
        activity.findViewById<View>(R.id.rl_exit).performClick()
        tap("确定")
        // The assertion after the run re-checks the same condition, so a screen that never
        // finishes fails there.
        Host.run(5000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertFalse(UserSession.isLoggedIn())
        assertTrue(UserSession.hasToken()) // the device's tourist account
        // A different id shows the confirmed logout replaced the logged-in user instead of keeping
        // it.
        assertNotEquals(user, UserSession.getUserId())
    }

    @Test
    fun unregisterClosesTheAccount() {
        val user = login()
        val activity = Host.start(AccountManagerActivity::class.java).get()
        activity.findViewById<View>(R.id.rl_logout).performClick()
        tap("确定")
        Host.run(5000) { activity.isFinishing }
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertFalse(UserSession.isLoggedIn())
        assertNotEquals(user, login()) // the number now names a new account
    }

    @Test
    fun loggedOutHidesAccountRowsAndClearsCache() {
        val activity = Host.start(AccountManagerActivity::class.java).get()
        assertFalse(activity.findViewById<View>(R.id.rl_exit).isShown)
        assertFalse(activity.findViewById<View>(R.id.rl_logout).isShown)
        // One file in the internal cache and one in the external cache; both must be gone after
        // clearing.
        val cached = listOf(activity.cacheDir, activity.externalCacheDir!!).map { java.io.File(it, "a.tmp").apply { writeText("x") } }
        activity.findViewById<View>(R.id.rl_clear_cache).performClick()
        assertTrue(Host.texts(Host.dialog()!!.window!!.decorView).contains("正在清除缓存"))
        // The clearing dialog shows first and must be dismissed once the success toast appears, as
        // the asserts below require.
        Host.run(3000) { ShadowToast.getTextOfLatestToast() == "清除成功" }
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        assertNull(Host.dialog())
        assertFalse(cached.any { it.exists() })
    }
}
