/*
 * Walks the bind-phone screen, opened with Type 1 for a user signed up through WeChat, through
 * each check before a successful bind. Setup registers a taken number by SMS code, then signs up
 * with a fresh WeChat code through NetRepository and saves that login in UserSession. The screen
 * is then fed, in order, a malformed number, a submit with no code requested, the taken number, a
 * wrong code and finally the code the backend last issued for the new number.
 */
package com.telravio.privacy.ui.mine.activity

import android.content.Intent
import android.widget.TextView
import com.cssq.base.net.Result
import com.telravio.expert.R
import com.telravio.privacy.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.NetRepository
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class BindMobileActivityTest {
    @org.junit.Before
    fun freshEvents() = Host.freshEvents()


    @Test
    fun weChatUserBindsAPhoneAfterTheChecks() {
        val server = Host.backend()
        // Different prefixes keep the taken number and the number to bind from ever being equal.
        val taken = "133" + (10000000..99999999).random()
        val phone = "132" + (10000000..99999999).random()
        runBlocking {
            NetRepository().sendMobileCode(hashMapOf("mobile" to taken))
            NetRepository().doMobileCodeLogin(hashMapOf("mobile" to taken, "Code" to server.lastCode(taken)!!))
            // The nanoTime suffix makes the WeChat code differ on every run.
            val login = NetRepository().doRegisterByWechat(hashMapOf("code" to "wx-" + System.nanoTime()))
            UserSession.saveLoginInfo((login as Result.Success).data)
        }
        val activity = Host.start(BindMobileActivity::class.java, Intent().putExtra("Type", 1)).get()
        val phoneField = activity.findViewById<TextView>(R.id.et_phone)
        val codeField = activity.findViewById<TextView>(R.id.et_code)
        val send = activity.findViewById<TextView>(R.id.tv_send_code)
        val submit = activity.findViewById<TextView>(R.id.btn_submit)
        assertEquals("请输入手机号码", phoneField.hint.toString())
        // Ten digits, one short of a mobile number, so sending is refused on the device with the
        // format toast.
        phoneField.text = "1381234567"
        send.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        phoneField.text = phone
        // A code is typed but none has been requested yet, so submit is refused before any request
        // is made.
        codeField.text = "123456"
        submit.performClick()
        assertEquals("请先获取短信验证码", ShadowToast.getTextOfLatestToast())
        phoneField.text = taken
        send.performClick()
        Host.run(5000) { ShadowToast.getTextOfLatestToast() == "该手机号已注册" }
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast())
        phoneField.text = phone
        send.performClick()
        Host.run(5000) { send.text == "60s" }
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast())
        // While the 60-second countdown runs, the send button takes no clicks.
        assertFalse(send.isClickable)
        // Picks whichever of the two fixed codes differs from the issued one, so this submission
        // is certain to be wrong.
        codeField.text = if (server.lastCode(phone) == "000000") "111111" else "000000"
        submit.performClick()
        Host.run(5000) { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        codeField.text = server.lastCode(phone)
        submit.performClick()
        Host.run(5000) { activity.isFinishing }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertTrue(UserSession.hasMobile())
        assertNull(server.lastCode(phone)) // used up by the binding
    }
}
