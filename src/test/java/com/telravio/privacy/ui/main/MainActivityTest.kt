/*
 * Drives MainActivity from launch and checks what it does at start, in answer to tab taps and back
 * presses, and when payment events arrive. later jumps the main looper clock by whole seconds,
 * while Host.run also lets background work finish. The exit and payment tests use later to get
 * past time windows without waiting in real time.
 */
package com.telravio.privacy.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.cssq.ad.startover.AdInit
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.net.Result
import com.cssq.base.util.MMKVUtil
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.event.WeChatAuthEvent
import com.telravio.privacy.event.ZFBResultEvent
import com.telravio.privacy.repository.bean.MemberInfo
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import unnamed.NetRepository
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @org.junit.Before
    fun freshEvents() = Host.freshEvents()

    @Before
    fun setUp() {
        MMKVUtil.save("has_show_agreement", true)
        ProjectConfig.removeAdFeed = false
    }

    /**
     * idleFor advances the looper clock and runs whatever falls due, with no real waiting. The 2 s
     * back-press window is passed this way.
     */
    private fun later(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    private fun open(): MainActivity = Host.start(MainActivity::class.java).get().also { Host.run(1000) }

    @Test
    fun tabsSwitchAndBackTwiceExits() {
        val main = open()
        val tabs = main.findViewById<ViewGroup>(R.id.tab_container)
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(listOf("首页", "我的"), Host.texts(tabs))
        tabs.getChildAt(1).performClick()
        Host.run(300)
        assertEquals(1, pager.currentItem)
        // Only the tapped tab's tv_des is selected.
        assertEquals(listOf(false, true), (0..1).map { tabs.getChildAt(it).findViewById<View>(R.id.tv_des).isSelected })
        tabs.getChildAt(0).performClick()
        assertEquals(0, pager.currentItem)

        later(3) // the screen has been open a while
        main.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        later(3) // more than 2 s later: the hint again, no exit
        ShadowToast.reset()
        // Once the hint's window has passed, a press counts as a first press again. Only a second
        // press inside the window finishes the activity.
        main.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun firstStartAsksPrivacyConsent() {
        MMKVUtil.save("has_show_agreement", false)
        open()
        val dialog = Host.dialog()!!
        Host.find(dialog.window!!.decorView, "同意并继续")!!.performClick()
        Host.run(1000) { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        // Agreeing stores has_show_agreement as true, which is why the second open shows no
        // dialog.
        assertTrue(MMKVUtil.get("has_show_agreement", false) as Boolean)
        open()
        assertNull(Host.dialog())
    }

    @Test
    fun paymentEventsRefreshMembership() {
        Host.backend()
        val main = open()
        val login = runBlocking { NetRepository().doRegisterTourist() } as Result.Success
        UserSession.saveLoginInfo(login.data) // a tourist, not a member on the backend
        UserSession.saveMemberInfo(MemberInfo(true, false, null, null)) // stale local record
        EventBus.getDefault().post(WeChatAuthEvent(3, -2, "", "")) // payment cancelled
        EventBus.getDefault().post(WeChatAuthEvent(1, 0, "code", "state")) // a login, not a payment
        // Neither event may refresh the membership. Six seconds of looper time and a further poll
        // must leave the local member record in place.
        later(6)
        Host.run(1000) { !UserSession.isVip() }
        assertTrue(UserSession.isVip())
        // A successful payment event makes the screen reload membership from the backend, and the
        // tourist's real state replaces the local record.
        EventBus.getDefault().post(WeChatAuthEvent(3, 0, "", ""))
        Host.run(5000) { !UserSession.isVip() }
        assertFalse(UserSession.isVip())

        UserSession.saveMemberInfo(MemberInfo(true, false, null, null))
        // The member record is set again first, so the reload that ZFBResultEvent(1) triggers can
        // be seen.
        EventBus.getDefault().post(ZFBResultEvent(1))
        Host.run(5000) { !UserSession.isVip() }
        assertFalse(UserSession.isVip())
        assertFalse(main.isFinishing)
    }

    @Test
    fun trialOnlyForNamedChannelsOnFirstStart() {
        AdInit.isBlackAd = true
        try {
            AppInfo.updateChannel("001")
            open()
            // Channel 001 gets no trial and no toast, yet this open still clears the first-start
            // flag.
            assertNull(ShadowToast.getTextOfLatestToast())
            assertFalse(ProjectConfig.config.isMemberADFree)
            assertFalse(UserSession.isFirstInto())

            // The flag is set back by hand so that the 004 open counts as a first start again.
            MMKVUtil.save("firstInto", true)
            AppInfo.updateChannel("004")
            open()
            assertEquals("会员试用已开启，试用时长10分钟", ShadowToast.getTextOfLatestToast())
            assertTrue(ProjectConfig.config.isMemberADFree)
            // The trial is stored as a temporary member time later than the service time.
            assertTrue(UserSession.getTemporaryMemberTime() > UserSession.getServiceTime())

            ShadowToast.reset()
            open() // offered once only
            assertNull(ShadowToast.getTextOfLatestToast())
        } finally {
            AdInit.isBlackAd = false
            AppInfo.updateChannel("001")
            ProjectConfig.removeAdFeed = false
        }
    }
}
