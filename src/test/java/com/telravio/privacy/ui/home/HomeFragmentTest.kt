/*
 * Exercises the home grid against the app database. Rows stored through AppInfoStore show up as
 * tiles, and a tile opens its app. A rename or removal done through the tile menu is written back
 * and still shows after the main screen is opened again. The second test checks that each home
 * shortcut starts its own screen.
 */
package com.telravio.privacy.ui.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.db.AppInfoStore
import com.telravio.privacy.db.table.AppInfoEntity
import com.telravio.privacy.repository.bean.MemberInfo
import com.telravio.privacy.ui.apptrlist.AppListActivity
import com.telravio.privacy.ui.home.activity.AppIconSettingsActivity
import com.telravio.privacy.ui.home.activity.FaqActivity
import com.telravio.privacy.ui.home.adapter.HomeAdapter
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.beginnertutorial.BeginnerTutorialActivity
import com.telravio.privacy.ui.phonebackup.PhotoBackupActivity
import com.telravio.privacy.ui.settingspwd.SettingsTipsPwdActivity
import com.telravio.privacy.ui.vip.VipActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @Before
    fun setUp() {
        MMKVUtil.save("has_show_agreement", true)
        ProjectConfig.removeAdFeed = false
    }

    private fun grid(main: Activity) = main.findViewById<RecyclerView>(R.id.rv_apps)
    private fun names(main: Activity) = (grid(main).adapter as HomeAdapter).data.map { it.name }
    private fun tile(main: Activity, i: Int) = grid(main).findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * Host.dialog() takes the topmost shown dialog. A tap that follows a menu choice therefore
     * acts on the dialog that choice opened.
     */
    private fun tap(text: String) = Host.find(Host.dialog()!!.window!!.decorView, text)!!.performClick()
    private fun stored() = runBlocking { AppInfoStore.queryAppList() }.map { it.name to it.packName }
    private fun openMain(): Activity = Host.start(MainActivity::class.java).get().also { Host.run(1000) }

    @Test
    fun gridFromDatabaseLaunchRenameRemoveSurvivesRestart() {
        val pkg = "com.example.notes"
        val spm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // The package gets an activity with a MAIN/LAUNCHER filter, so a launch intent for it
        // resolves to $pkg.Main, which is the component the tile click is expected to start.
        spm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val launcher = ComponentName(pkg, "$pkg.Main")
        spm.addActivityIfNotPresent(launcher)
        spm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        runBlocking { AppInfoStore.insert(AppInfoEntity("Notes", "", pkg, false)) }

        var main = openMain()
        // The 添加 tile comes after the stored app.
        assertEquals(listOf("Notes", "添加"), names(main))
        tile(main, 0).performClick()
        assertEquals(launcher, shadowOf(main).nextStartedActivity.component)

        tile(main, 0).performLongClick()
        tap("修改名称")
        (Host.dialog()!!.findViewById<EditText>(R.id.nameEditText)).setText("Memo")
        tap("确定")
        // The rename is written in the background, so the test polls the database for up to 1 s
        // before it compares the grid and the stored rows.
        Host.run(1000) { stored() == listOf("Memo" to pkg) }
        assertEquals(listOf("Memo", "添加"), names(main))
        assertEquals(listOf("Memo" to pkg), stored())

        main.finish()
        // A new MainActivity reads the grid from the database again. Seeing Memo here shows that
        // the rename was stored, not only displayed.
        main = openMain()
        assertEquals(listOf("Memo", "添加"), names(main))
        tile(main, 0).performLongClick()
        tap("从列表中移除")
        // The first tap picks removal from the tile menu, and the second confirms it in the dialog
        // that choice opens.
        tap("确定")
        Host.run(1000) { stored().isEmpty() }
        assertEquals(listOf("添加"), names(main))
        assertEquals(emptyList<Any>(), stored())
    }

    @Test
    fun shortcutsOpenTheirScreens() {
        // A member record is stored before the screen opens, so the add tile goes straight to the
        // list instead of an unlock dialog.
        UserSession.saveMemberInfo(MemberInfo(true, false, null, null))
        val main = openMain()
        val shortcuts = mapOf(
            "密码设置" to SettingsTipsPwdActivity::class.java, "照片视频" to PhotoBackupActivity::class.java,
            "更换图标" to AppIconSettingsActivity::class.java, "隐藏应用" to AppListActivity::class.java,
            "新手教程" to BeginnerTutorialActivity::class.java, "常见问题" to FaqActivity::class.java,
            "开通会员" to VipActivity::class.java
        )
        for ((text, screen) in shortcuts) {
            Host.find(main.window.decorView, text)!!.performClick()
            // nextStartedActivity consumes each intent, so each pass sees only the screen its own
            // click started. The text is passed as the failure message, naming the shortcut that
            // went wrong.
            assertEquals(text, screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        tile(main, 0).performClick() // the add tile
        assertEquals(AppListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
