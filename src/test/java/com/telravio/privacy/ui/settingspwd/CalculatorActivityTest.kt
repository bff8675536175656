/*
 * Checks the calculator screen that hides the private space. Typing a saved lock password as
 * digits opens MainActivity, the password tip shows on the first start only, and the keypad
 * follows its own arithmetic and display rules. Keys are pressed by their visible labels through
 * type, and shown reads the display, so each case is a key string plus the expected text.
 */
package com.telravio.privacy.ui.settingspwd

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.ui.main.MainActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class CalculatorActivityTest {

    private fun CalculatorActivity.type(keys: String) {
        val pad = findViewById<View>(R.id.result_text).parent as ViewGroup
        // Finds each space-separated label among the keypad's children, skipping EditText children
        // so the display's text never matches a key. firstNotNullOf throws when no key carries the
        // label. For "DEL" the click goes to the matched view's parent.
        for (k in keys.split(' ')) (0 until pad.childCount).map { pad.getChildAt(it) }.filter { it !is EditText }
            .firstNotNullOf { Host.find(it, k) }.let { (if (k == "DEL") it.parent as View else it).performClick() }
    }

    private fun CalculatorActivity.shown() = findViewById<EditText>(R.id.result_text).text.toString()

    @Test
    fun lockPasswordOpensPrivateSpaceAndTipShowsOnce() {
        UserSession.saveCalculatorPwd("1234")
        val calc = Host.start(CalculatorActivity::class.java).get()
        val tip = calc.findViewById<View>(R.id.pwdTips)
        assertTrue(tip.isShown)
        assertTrue(Host.texts(tip).contains("您的密码是：1234 下次进入不再提醒"))
        calc.type("1 2 3")
        // Three of the four digits start nothing. The fourth opens MainActivity and finishes the
        // calculator.
        assertNull(shadowOf(calc).nextStartedActivity)
        calc.type("4")
        assertEquals(MainActivity::class.java.name, shadowOf(calc).nextStartedActivity.component!!.className)
        assertTrue(calc.isFinishing)
        // A second start no longer shows the tip.
        assertFalse(Host.start(CalculatorActivity::class.java).get().findViewById<View>(R.id.pwdTips).isShown)
    }

    @Test
    fun withoutPasswordAnyKeyOpensPrivateSpace() {
        UserSession.saveCalculatorPwd("")
        val calc = Host.start(CalculatorActivity::class.java).get()
        assertFalse(calc.findViewById<View>(R.id.pwdTips).isShown)
        // With no password, the operator key "%" opens nothing, while the first digit does.
        calc.type("%")
        assertNull(shadowOf(calc).nextStartedActivity)
        calc.type("7")
        assertEquals(MainActivity::class.java.name, shadowOf(calc).nextStartedActivity.component!!.className)
    }

    @Test
    fun keysFollowTheCalculatorRules() {
        UserSession.saveCalculatorPwd("0000")
        val calc = Host.start(CalculatorActivity::class.java).get()
        // Every case begins with AC so no state carries over, and the key string serves as the
        // assertion message.
        fun check(keys: String, shown: String) { calc.type("AC $keys"); assertEquals(keys, shown, calc.shown()) }
        // There is no precedence; keys evaluate left to right: (1 + 2) × 4 = 12.
        check("1 + 2 × 4 =", "12")
        // A run of operators keeps only the last one, so "3 + - ÷" leaves "3÷".
        check("3 + - ÷", "3÷")
        check("1 . 5 + 2 =", "3.5")
        check("8 - 1 0 =", "-2")
        check("3 - 5 = - + 1 =", "-1")
        // A point typed right after an operator starts "0.", so the result -2 becomes "-2-0.".
        check("3 - 5 = - .", "-2-0.")
        check("3 - 5 = - × 2 =", "-4")
        check(". + 1 =", "1")
        // Each % divides by 100: 1 → 0.01 → 0.0001, and adding 1 gives 1.0001.
        check("1 % % + 1 =", "1.0001")
        check("5 ÷ 0 =", "error")
        // DEL on "error" resets the display to "0".
        check("5 ÷ 0 = DEL", "0")
        check("5 0 %", "0.5")
        check("1 2 3 DEL", "12")
        // Input stops at nine digits, so the tenth digit and the point are ignored. The point
        // itself is not counted, as "1.23456789" shows.
        check("1 2 3 4 5 6 7 8 9 0 .", "123456789")
        check("1 . 2 3 4 5 6 7 8 9 0", "1.23456789")
        check("2 + .", "2+0.")
        // 123456789 × 10 = 1234567890 exceeds nine digits and is shown as "1.234568e+09". An
        // operator on that result resets the display to "0", while another = keeps it.
        check("1 2 3 4 5 6 7 8 9 × 1 0 =", "1.234568e+09")
        check("1 2 3 4 5 6 7 8 9 × 1 0 = +", "0")
        check("1 2 3 4 5 6 7 8 9 × 1 0 = =", "1.234568e+09")
        // A digit typed after = starts a new number.
        check("4 = 5", "5")
        check("9 9 AC", "")
        val locale = Locale.getDefault()
        // Under the German locale the display still uses "." as the decimal separator.
        Locale.setDefault(Locale.GERMANY)
        try { check("1 . 5 + 2 =", "3.5") } finally { Locale.setDefault(locale) }
    }
}
