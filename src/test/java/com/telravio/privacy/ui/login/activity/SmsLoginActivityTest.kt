/*
 * Runs the SMS-code login against the local backend and reads the code it sent through
 * server.lastCode. The first test follows a new user through login and the countdown on the send
 * button. The second checks which bad input is refused, and in what order.
 */
package com.telravio.privacy.ui.login.activity

import android.widget.TextView
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.ui.main.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class SmsLoginActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test draws its own 11-digit number
     * starting with 139.
     */
    private val phone = "139" + (10000000..99999999).random()

    @Test
    fun newUserLogsInBySmsCode() {
        val server = Host.backend()
        val activity = Host.start(SmsLoginActivity::class.java).get()
        val send = activity.findViewById<TextView>(R.id.tv_send_sms)
        activity.findViewById<TextView>(R.id.tv_agreement).performClick()
        activity.findViewById<TextView>(R.id.edt_phone).text = phone
        send.performClick()
        // Once the code is out, the send button counts down from 60S. The test waits for that
        // first label.
        Host.run(5000) { send.text == "60S" }
        val code = server.lastCode(phone)!!
        Host.run(200)
        send.performClick() // during the countdown: nothing is sent
        Host.run(300)
        assertEquals(code, server.lastCode(phone))
        // The pattern admits only 10S to 59S, so the label must have moved on from 60S.
        assertTrue(send.text.matches(Regex("[1-5]\\dS")))
        activity.findViewById<TextView>(R.id.edt_verification_code).text = code
        activity.findViewById<TextView>(R.id.tv_login).performClick()
        Host.run(5000) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(UserSession.hasToken() && UserSession.hasMobile())
        assertEquals("用户" + UserSession.getUserId(), UserSession.getDisplayName())
    }

    @Test
    fun refusesMissingAgreementBadInputAndWrongCode() {
        val server = Host.backend()
        val activity = Host.start(SmsLoginActivity::class.java).get()
        val login = activity.findViewById<TextView>(R.id.tv_login)
        val phoneField = activity.findViewById<TextView>(R.id.edt_phone)
        val codeField = activity.findViewById<TextView>(R.id.edt_verification_code)
        login.performClick()
        assertEquals("请先勾选同意相关协议", ShadowToast.getTextOfLatestToast())
        activity.findViewById<TextView>(R.id.tv_agreement).performClick()
        phoneField.text = "12812345678"
        login.performClick()
        // With the agreement ticked, the code field is checked before the phone number. An empty
        // code is reported even though 12812345678, which has 11 digits, is later refused as a
        // phone number.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        codeField.text = "123456"
        login.performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // Cleared so that the next assertion can only see a toast raised by the send click, not
        // the one left by the login click.
        ShadowToast.reset()
        activity.findViewById<TextView>(R.id.tv_send_sms).performClick()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // The refused number never reaches the backend, so no code is recorded for it.
        assertNull(server.lastCode("12812345678"))
        phoneField.text = phone
        activity.findViewById<TextView>(R.id.tv_send_sms).performClick()
        Host.run(5000) { server.lastCode(phone) != null }
        // Picks whichever of 000000 and 111111 differs from the real code, so the entry is always
        // wrong.
        codeField.text = if (server.lastCode(phone) == "000000") "111111" else "000000"
        login.performClick()
        Host.run(5000) { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertFalse(UserSession.isLoggedIn())
    }
}
