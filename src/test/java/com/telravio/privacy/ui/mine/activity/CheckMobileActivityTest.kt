/*
 * Follows the change-number flow across two screens. The check screen shows the current number
 * read-only and verifies it by SMS code. It then opens the bind screen, where a new number is
 * verified and bound. The check screen's outgoing intent is handed unchanged to the bind screen,
 * and the result is read back from the backend's centre info, not from local state.
 */
package com.telravio.privacy.ui.mine.activity

import org.junit.Assert.*
import android.content.Intent
import android.widget.TextView
import com.cssq.base.net.Result
import com.telravio.expert.R
import com.telravio.privacy.Host
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.NetRepository

@RunWith(RobolectricTestRunner::class)
class CheckMobileActivityTest {

    @Test
    fun checksCurrentNumberThenBindsNewOne() {
        val server = Host.backend()
        // Prefixes 135 and 134 keep the old and new numbers distinct.
        val old = "135" + (10000000..99999999).random()
        val new = "134" + (10000000..99999999).random()
        Host.smsLogin(old)
        val check = Host.start(CheckMobileActivity::class.java, Intent().putExtra("Mobile", old)).get()
        assertEquals(old, check.findViewById<TextView>(R.id.et_phone).text.toString())
        assertFalse(check.findViewById<TextView>(R.id.et_phone).isFocusable)
        val send = check.findViewById<TextView>(R.id.tv_send_code)
        send.performClick()
        Host.run(5000) { send.text == "60s" }
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast())
        // Whichever fixed code differs from the one issued, so this submission must fail.
        check.findViewById<TextView>(R.id.et_code).text = if (server.lastCode(old) == "000000") "111111" else "000000"
        check.findViewById<TextView>(R.id.btn_submit).performClick()
        Host.run(5000) { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A wrong code must not open the next screen.
        assertNull(shadowOf(check).peekNextStartedActivity())
        check.findViewById<TextView>(R.id.et_code).text = server.lastCode(old)
        check.findViewById<TextView>(R.id.btn_submit).performClick()
        // Waits for the bind screen's intent to be queued; peek leaves it in the queue for
        // nextStartedActivity below.
        Host.run(5000) { shadowOf(check).peekNextStartedActivity() != null }
        assertTrue(check.isFinishing)

        // Built from the check screen's own intent, so any extras it set reach the bind screen,
        // whose hint then differs from the one in the WeChat bind flow.
        val bind = Host.start(BindMobileActivity::class.java, shadowOf(check).nextStartedActivity).get()
        assertEquals("请输入新手机号码", bind.findViewById<TextView>(R.id.et_phone).hint.toString())
        bind.findViewById<TextView>(R.id.et_phone).text = new
        val bindSend = bind.findViewById<TextView>(R.id.tv_send_code)
        bindSend.performClick()
        Host.run(5000) { bindSend.text == "60s" }
        bind.findViewById<TextView>(R.id.et_code).text = server.lastCode(new)
        bind.findViewById<TextView>(R.id.btn_submit).performClick()
        Host.run(5000) { bind.isFinishing }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        val info = runBlocking { NetRepository().doCenterCenterInfo(HashMap()) }
        assertEquals(new, (info as Result.Success).data.mobile)
    }
}
