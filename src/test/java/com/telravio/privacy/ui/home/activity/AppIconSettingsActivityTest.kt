/*
 * Checks the app-icon switch. It enables one launcher alias, named sha1 to sha8, disables the one
 * before it, and stores the chosen name in UserSession. pick walks the icon dialog: it opens the
 * dialog, waits for all 8 tiles, taps one, checks that exactly that one is marked, then confirms.
 */
package com.telravio.privacy.ui.home.activity

import android.content.ComponentName
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.config.ProjectConfig
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.repository.bean.MemberInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class AppIconSettingsActivityTest {

    /**
     * Reads the enabled state of the component "<package>.sha<n>". Here n = 0 is the default
     * alias.
     */
    private fun AppIconSettingsActivity.alias(n: Int) =
        packageManager.getComponentEnabledSetting(ComponentName(this, "$packageName.sha$n"))

    /**
     * Some labels sit inside a clickable container. When the text view itself is not clickable,
     * the click goes to its parent.
     */
    private fun dialogClick(text: String) = Host.find(Host.dialog()!!.window!!.decorView, text)!!.let { (if (it.isClickable) it else it.parent as View).performClick() }

    /** Opens the icon dialog, picks icon index i (or none when i < 0) and confirms. */
    private fun AppIconSettingsActivity.pick(i: Int) {
        findViewById<View>(R.id.tv_change).performClick()
        val rv = Host.dialog()!!.findViewById<RecyclerView>(R.id.rv_icons)
        Host.run(500) { rv.childCount == 8 }
        assertEquals(8, rv.adapter!!.itemCount)
        if (i >= 0) rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        Host.run(200)
        val marked = (0 until 8).filter { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.iv_selected).isShown }
        // The dialog marks nothing before a tap, even when an icon was saved earlier, as the
        // member test with sha3 saved shows.
        assertEquals(if (i >= 0) listOf(i) else emptyList<Int>(), marked)
        dialogClick("确定")
    }

    @Test
    fun nonMemberUnlocksAndTheChosenAliasReplacesTheDefault() {
        ProjectConfig.removeAdFeed = false
        val screen = Host.start(AppIconSettingsActivity::class.java).get()
        screen.pick(2)
        dialogClick("观看视频免费解锁")
        // Index 2 is stored as sha3, because the alias numbers count from 1.
        assertEquals("sha3", UserSession.getAppIcon())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, screen.alias(3))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, screen.alias(0))
        assertTrue(Host.texts(Host.dialog()!!.window!!.decorView).contains("更换成功"))
    }

    @Test
    fun confirmWithoutIconIsRefusedAndMemberSwitchDisablesThePreviousAlias() {
        UserSession.saveMemberInfo(MemberInfo(true, false, "", ""))
        UserSession.saveAppIcon("sha3")
        val screen = Host.start(AppIconSettingsActivity::class.java).get()
        screen.pick(-1)
        assertEquals("请选择图标", ShadowToast.getTextOfLatestToast())
        // The refused confirm leaves the icon dialog open. It is dismissed here so that the next
        // pick opens a new one.
        Host.dialog()!!.dismiss()
        screen.pick(7)
        assertEquals("sha8", UserSession.getAppIcon())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, screen.alias(8))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, screen.alias(3))
        assertTrue(Host.texts(Host.dialog()!!.window!!.decorView).contains("更换成功"))
    }
}
