/*
 * Checks the password screen reached from the tips screen. Non-members set a four-digit lock
 * password only after passing an unlock dialog, while members can remove or change it, and both of
 * those need the old password first. The screen's keypad is a RecyclerView whose adapter positions
 * follow labels, and dialogs are answered by button text. Results are checked through
 * UserSession's saved password and, where it matters, by typing into a started CalculatorActivity.
 */
package com.telravio.privacy.ui.settingspwd

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.config.ProjectConfig
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.repository.bean.MemberInfo
import com.telravio.privacy.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class SettingsPwdActivityTest {
    /**
     * Keypad labels in adapter order, since keys clicks by a label's index. "null" at position 9
     * adds no digit, and "取消" removes the last digit.
     */
    private val labels = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "null", "0", "取消")

    private fun SettingsPwdActivity.keys(keys: String) {
        val rv = findViewById<RecyclerView>(R.id.recycle_view)
        // Waits until all twelve keys are laid out, because findViewHolderForAdapterPosition
        // returns null for positions with no view.
        Host.run(500) { rv.childCount == labels.size }
        for (k in keys.split(' ')) rv.findViewHolderForAdapterPosition(labels.indexOf(k))!!.itemView.performClick()
    }

    private fun Activity.click(text: String) = Host.find(window.decorView, text)!!.performClick()

    /**
     * Clicks the matched view, or its parent when the matched view is not clickable.
     */
    private fun dialogClick(text: String) = Host.find(Host.dialog()!!.window!!.decorView, text)!!.let { (if (it.isClickable) it else it.parent as View).performClick() }

    /** Opens the password screen from the tips screen's button (the app's own entry). */
    private fun openFromTips(button: String): SettingsPwdActivity {
        val tips = Host.start(SettingsTipsPwdActivity::class.java).get()
        tips.click(button)
        // Reads the next started intent from the application's shadow and checks that it targets
        // SettingsPwdActivity before starting it.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SettingsPwdActivity::class.java.name, next.component!!.className)
        return Host.start(SettingsPwdActivity::class.java, next).get()
    }

    @Test
    fun nonMemberUnlocksThenSetsPasswordThatLocksTheCalculator() {
        ProjectConfig.removeAdFeed = false
        val main = Host.start(MainActivity::class.java).get().also { Host.run(1000) }
        main.click("密码设置")
        val tips = Host.start(SettingsTipsPwdActivity::class.java, shadowOf(main).nextStartedActivity).get()
        tips.click("设置密码")
        // With removeAdFeed off and no member info, the "设置密码" button starts nothing until the
        // unlock dialog is passed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        dialogClick("观看视频免费解锁")
        val pwd = Host.start(SettingsPwdActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).get()
        // "null" adds no digit, so only 1, 2 and 3 are entered and saving asks for the full
        // password. One more 4 makes 1234.
        pwd.keys("1 null 2 3")
        pwd.click("保存密码")
        assertEquals("请输入完整密码", ShadowToast.getTextOfLatestToast())
        pwd.keys("4")
        pwd.click("保存密码")
        // The confirmation text repeats the new password. "确定" stores it and closes the screen.
        assertTrue(Host.texts(Host.dialog()!!.window!!.decorView).any { it.startsWith("您的密码是：1234，") })
        dialogClick("确定")
        assertEquals("1234", UserSession.getCalculatorPwd())
        assertTrue(pwd.isFinishing)
        val calc = Host.start(CalculatorActivity::class.java).get()
        // A 4 cleared by AC, followed by 1 2 3, opens nothing. The next 4 completes 1234 and opens
        // MainActivity.
        for (id in listOf(R.id.num_four, R.id.ac_btn, R.id.num_one, R.id.num_two, R.id.num_three)) calc.findViewById<View>(id).performClick()
        assertNull(shadowOf(calc).nextStartedActivity)
        calc.findViewById<View>(R.id.num_four).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(calc).nextStartedActivity.component!!.className)
    }

    @Test
    fun removeNeedsTheOldPasswordAndCancelKeyDeletes() {
        // A member skips the unlock dialog, so openFromTips starts the screen straight from the
        // tips button.
        UserSession.saveMemberInfo(MemberInfo(true, false, "", ""))
        UserSession.saveCalculatorPwd("1234")
        val pwd = openFromTips("解除密码")
        // In removal mode the save button is hidden.
        assertEquals(View.GONE, pwd.findViewById<View>(R.id.save_pwd).visibility)
        pwd.keys("5 6 7 8")
        pwd.click("解除密码")
        assertEquals("旧密码输入错误请重新输入", ShadowToast.getTextOfLatestToast())
        // Each "取消" removes one digit, so four presses empty the entry and the first digit's cover
        // is hidden again.
        pwd.keys("取消 取消 取消 取消")
        assertFalse(pwd.findViewById<View>(R.id.shape_text1_cover).isShown)
        pwd.keys("1 2 3 4")
        pwd.click("解除密码")
        dialogClick("确定")
        // Removal stores an empty password. With none set, any digit in the calculator opens
        // MainActivity.
        assertEquals("", UserSession.getCalculatorPwd())
        assertEquals("密码解除成功", ShadowToast.getTextOfLatestToast())
        val calc = Host.start(CalculatorActivity::class.java).get()
        calc.findViewById<View>(R.id.num_five).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(calc).nextStartedActivity.component!!.className)
    }

    @Test
    fun changeAsksOldPasswordThenSavesTheNewOne() {
        UserSession.saveMemberInfo(MemberInfo(true, false, "", ""))
        UserSession.saveCalculatorPwd("1234")
        val pwd = openFromTips("修改密码")
        pwd.keys("1 2 3 4")
        pwd.click("修改密码")
        // Once the old password matches, the screen asks for a new one, and the confirm dialog
        // saves it.
        assertTrue(Host.texts(pwd.window.decorView).contains("请输入四位数字新密码"))
        pwd.keys("4 3 2 1")
        pwd.click("保存密码")
        dialogClick("确定")
        assertEquals("4321", UserSession.getCalculatorPwd())
    }
}
