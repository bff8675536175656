/*
 * Checks the set-password screen for a user logged in by SMS. The second field's eye icon toggles
 * only that field between shown and hidden text. Submission is refused for an empty first field,
 * an empty second field or a mismatched pair, and a matching pair is saved. Finally the backend is
 * asked to change the password with a wrong old one, and its refusal shows a password now exists
 * there.
 */
package com.telravio.privacy.ui.mine.activity

import org.junit.Assert.*
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import com.cssq.base.net.Result
import com.telravio.expert.R
import com.telravio.privacy.Host
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.NetRepository

@RunWith(RobolectricTestRunner::class)
class SetPasswordActivityTest {

    @Test
    fun setsThePasswordOnTheBackendAfterTheChecks() {
        Host.backend()
        val phone = "131" + (10000000..99999999).random()
        Host.smsLogin(phone)
        val activity = Host.start(SetPasswordActivity::class.java).get()
        val first = activity.findViewById<TextView>(R.id.et_password1)
        val second = activity.findViewById<TextView>(R.id.et_password2)
        val submit = activity.findViewById<View>(R.id.btn_submit)
        // The first tap shows the second field's text; a second tap hides it again, while the
        // first field stays masked throughout.
        activity.findViewById<View>(R.id.iv_show_password2).performClick()
        assertTrue(second.transformationMethod is HideReturnsTransformationMethod)
        assertTrue(first.transformationMethod is PasswordTransformationMethod)
        activity.findViewById<View>(R.id.iv_show_password2).performClick()
        assertTrue(second.transformationMethod is PasswordTransformationMethod)
        submit.performClick()
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        first.text = "abc123"
        submit.performClick()
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast())
        // Differs from the first only in its last character, which is enough to trip the mismatch
        // check.
        second.text = "abc124"
        submit.performClick()
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        second.text = "abc123"
        submit.performClick()
        // The assertion after the run reads the toast left as the screen finishes.
        Host.run(5000) { activity.isFinishing }
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast())
        val old = hashMapOf<String, Any>("oldPassword" to "x", "newPassword" to "y", "confirmPassword" to "y")
        val refused = runBlocking { NetRepository().doCenterUpdatePassword(old) } // the backend holds abc123 now
        // The error's exception message carries the backend's text and is compared literally.
        assertEquals("原密码错误", (refused as Result.Error).exception.message)
    }
}
