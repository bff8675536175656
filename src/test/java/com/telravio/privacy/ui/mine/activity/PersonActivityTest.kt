/*
 * Covers the profile screen in both session states. With a member logged in, it waits for the
 * backend's membership to show, taps each link and checks which activity starts, then copies the
 * contact text. Logged out, it shows the login prompt, and tapping the nickname leads to SMS
 * login. member builds the member state by signing in and then setting fields on the server's own
 * account object through reflection.
 */
package com.telravio.privacy.ui.mine.activity

import org.junit.Assert.*
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import com.cssq.ad.util.ProjectJsonConfig
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.ui.login.activity.SmsLoginActivity
import com.telravio.privacy.ui.main.beginnertutorial.BeginnerTutorialActivity
import com.telravio.privacy.ui.vip.VipActivity
import com.telravio.privacy.ui.web.WebViewActivity
import com.telravio.server.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class PersonActivityTest {

    /** Test side only: a logged-in user whom the server makes a member until expire. */
    private fun member(server: BackendServer, phone: String, expire: String) = runBlocking {
        Host.smsLogin(phone)
        // Reads BackendServer's private accounts map, keyed by user id, so the account of the
        // session just created can be changed in place.
        val accounts = BackendServer::class.java.getDeclaredField("accounts").apply { isAccessible = true }.get(server) as Map<*, *>
        val account = accounts[UserSession.getUserId()]!!
        account.javaClass.getDeclaredField("isVip").apply { isAccessible = true }.setBoolean(account, true)
        // The expiry string is stored as given and shown back verbatim after the screen's prefix,
        // as the assert on tv_vip_time expects.
        account.javaClass.getDeclaredField("vipExpireTime").apply { isAccessible = true }.set(account, expire)
    }

    @Test
    fun showsAccountAndMembershipFromBackendAndOpensEachLink() {
        member(Host.backend(), "137" + (10000000..99999999).random(), "2030-01-01 00:00:00")
        val activity = Host.start(PersonActivity::class.java).get()
        val vipTime = activity.findViewById<TextView>(R.id.tv_vip_time)
        // The expiry row becomes visible only after member info arrives, so waiting for it waits
        // for that request.
        Host.run(5000) { vipTime.isShown }
        assertEquals("用户" + UserSession.getUserId(), activity.findViewById<TextView>(R.id.tv_nick_name).text.toString())
        assertEquals("到期时间:2030-01-01 00:00:00", vipTime.text.toString())
        assertTrue(activity.findViewById<View>(R.id.tv_common_vip).isShown)
        // A member with an expiry date sees the ordinary membership label, not the permanent one.
        assertFalse(activity.findViewById<View>(R.id.tv_forever_vip).isShown)
        // Map order is click order. Policy and service both open WebViewActivity and are told
        // apart only by their url extra, checked in the loop.
        val links = mapOf(
            R.id.ll_beginner_tutorial to BeginnerTutorialActivity::class.java, R.id.ll_about to AboutActivity::class.java,
            R.id.ll_policy to WebViewActivity::class.java, R.id.ll_service to WebViewActivity::class.java,
            R.id.ll_feedback to FeedbackActivity::class.java, R.id.rl_account to AccountManagerActivity::class.java,
            R.id.tv_vip to VipActivity::class.java, R.id.tv_vip_time to VipActivity::class.java,
            R.id.tv_common_vip to VipActivity::class.java,
        )
        for ((id, screen) in links) {
            assertTrue(activity.findViewById<View>(id).isShown)
            activity.findViewById<View>(id).performClick()
            // Taking the intent removes it from the queue, so each iteration reads the one its own
            // click started.
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, next.component!!.className)
            if (id == R.id.ll_policy) assertEquals(ProjectJsonConfig.policyLink, next.getStringExtra("url"))
            if (id == R.id.ll_service) assertEquals(ProjectJsonConfig.serviceLink, next.getStringExtra("url"))
        }
        activity.findViewById<View>(R.id.ll_copy_contact).performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("1234567890", clip.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loggedOutShowsNoAccountAndOneKeyLoginFallsBackToSms() {
        Host.backend()
        val activity = Host.start(PersonActivity::class.java).get()
        Host.run(1000)
        val nickname = activity.findViewById<TextView>(R.id.tv_nick_name)
        assertEquals("请先登录", nickname.text.toString())
        // Logged out, the account row and expiry are hidden, while the plain membership entry
        // still shows.
        assertFalse(activity.findViewById<View>(R.id.rl_account).isShown)
        assertFalse(activity.findViewById<View>(R.id.tv_vip_time).isShown)
        assertTrue(activity.findViewById<View>(R.id.tv_vip).isShown)
        nickname.performClick() // one-key login: the sign-in stand-in answers "not available"
        assertEquals(SmsLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
