/*
 * Drives the hidden-app picker that the main screen opens. Apps go into the shadow package
 * manager, and the test reads the list rows, taps them and checks what reaches the database and
 * the home grid. openList starts the list from the intent the main screen queued and consumes it,
 * so a click on the main screen must come before each call.
 */
package com.telravio.privacy.ui.apptrlist

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.db.AppInfoStore
import com.telravio.privacy.repository.bean.MemberInfo
import com.telravio.privacy.ui.apptrlist.adapter.ItemAdapter
import com.telravio.privacy.ui.home.adapter.HomeAdapter
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.vip.VipActivity
import com.telravio.privacy.widgets.SearchLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class AppListActivityTest {
    @Before
    fun setUp() {
        MMKVUtil.save("has_show_agreement", true)
        ProjectConfig.removeAdFeed = false
    }

    /**
     * Installs a package with the label the list shows. flags lets a test mark the package as a
     * system app, and the list leaves such apps out.
     */
    private fun install(pkg: String, label: String, flags: Int = 0) =
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; this.flags = flags }
        })

    private fun openMain(): Activity = Host.start(MainActivity::class.java).get().also { Host.run(1000) }

    /** The list the main screen opens, once its apps are loaded. */
    private fun openList(main: Activity): Pair<AppListActivity, RecyclerView> {
        val list = Host.start(AppListActivity::class.java, shadowOf(main).nextStartedActivity).get()
        val rv = list.findViewById<RecyclerView>(R.id.recycler_list)
        Host.run(3000) { rv.adapter != null && Host.dialog() == null }
        return list to rv
    }

    /**
     * Each row reads as section letter, a colon, then the app name, for example "W:微信". One
     * assertion therefore checks both the grouping and the order.
     */
    private fun rows(rv: RecyclerView) = (rv.adapter as ItemAdapter).items.map { "${it.title}:${it.data!!.appName}" }

    @Test
    fun memberAddsInstalledAppFromPinyinList() {
        UserSession.saveMemberInfo(MemberInfo(true, false, null, null))
        install("com.tencent.mm", "微信")
        install("com.example.notes", "Notes")
        install("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM)
        install("com.example.tool", "7 Tool")
        val main = openMain()
        Host.find(main.window.decorView, "隐藏应用")!!.performClick()
        val (list, rv) = openList(main)
        // Settings carries FLAG_SYSTEM, so it is left out. "7 Tool" starts with a digit, so it
        // goes to the # section, which comes ahead of the letters. 微信 is filed under W by its
        // pinyin.
        assertEquals(listOf("#:7 Tool", "N:Notes", "W:微信"), rows(rv))

        Host.find(rv.findViewHolderForAdapterPosition(2)!!.itemView, "添加")!!.performClick()
        // Picking an app closes the list at once. The name dialog then shows on the main screen
        // with the label filled in, and the name typed there, not the label, is what gets stored.
        assertTrue(list.isFinishing)
        val dialog = Host.dialog()!!
        val name = dialog.findViewById<EditText>(R.id.appNameView)
        assertEquals("微信", name.text.toString())
        name.setText("Chat")
        Host.find(dialog.window!!.decorView, "添加")!!.performClick()
        // The insert runs in the background, so the test polls the database for up to 2 s before
        // it reads the single row.
        Host.run(2000) { runBlocking { AppInfoStore.queryAppList() }.isNotEmpty() }
        val stored = runBlocking { AppInfoStore.queryAppList() }.single()
        assertEquals("Chat" to "com.tencent.mm", stored.name to stored.packName)
        assertTrue(stored.icon.isNotEmpty())
        val grid = main.findViewById<RecyclerView>(R.id.rv_apps).adapter as HomeAdapter
        assertEquals(listOf("Chat", "添加"), grid.data.map { it.name })

        // listed again, the app shows as added and can't be picked twice
        Host.find(main.window.decorView, "隐藏应用")!!.performClick()
        val row = openList(main).second.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.isAdd).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.shape_item_app_add).visibility)
    }

    @Test
    fun nonMemberPassesUnlockDialog() {
        // No member record is saved here, so the add button opens the unlock dialog instead of the
        // list.
        val main = openMain()
        val add = main.findViewById<TextView>(R.id.btn_add_app)
        assertTrue(add.isShown && add.text.toString() == "添加")
        add.performClick()
        val dialog = Host.dialog()!!
        Host.find(dialog.window!!.decorView, "开通VIP")!!.performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        (Host.find(dialog.window!!.decorView, "观看视频免费解锁")!!.parent as View).performClick()
        // The click went to the parent of the 观看视频免费解锁 text, because that text view is not the
        // click target. The dialog closes and the list starts right away, while 开通VIP left the
        // dialog open.
        assertTrue(!dialog.isShowing)
        assertEquals(AppListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // the VIP page's free trial (temporary membership) lets the next add go straight on
        UserSession.saveUserState()
        add.performClick()
        assertNull(Host.dialog())
        assertEquals(AppListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchByExactNameAndLetterBar() {
        UserSession.saveMemberInfo(MemberInfo(true, false, null, null))
        // Twenty apps named App to Tpp, one per letter from A to T. Each section holds one row, so
        // E sits at position 4.
        for (c in 'A'..'T') install("com.example.app$c", "${c}pp")
        val main = openMain()
        main.findViewById<View>(R.id.btn_add_app).performClick()
        val (list, rv) = openList(main)
        assertEquals(20, rv.adapter!!.itemCount)

        val bar = list.findViewById<View>(R.id.bar_list)
        // m is 6 dp in pixels, kept as a margin at the top and bottom of the bar, and the height
        // left over is split into 27 equal slots. Example: for a 1000 px bar at density 1, m = 6
        // and y = 6 + 988 × 4.5 / 27 ≈ 170.7, which is the middle of slot index 4. The touch x of
        // width − m − 2 keeps it just inside the right margin.
        val m = (6 * list.resources.displayMetrics.density)
        val y = m + (bar.height - 2 * m) * 4.5f / 27 // the fifth letter, E
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            val t = SystemClock.uptimeMillis()
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, bar.width - m - 2, y, 0))
        }
        Host.run(300)
        // A, B, C and D fill positions 0 to 3, so jumping to E puts position 4 at the top.
        assertEquals(4, (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())

        val edit = list.findViewById<SearchLayout>(R.id.search_layout).searchEdit
        val button = list.findViewById<View>(R.id.search_app_text)
        edit.setText("Epp")
        button.performClick()
        Host.run(2000) { rv.adapter!!.itemCount == 1 }
        assertEquals(listOf("E:Epp"), rows(rv))
        edit.setText("epp")
        button.performClick()
        // Search matches the whole name with its case. "epp" therefore finds no row and shows the
        // not-installed toast.
        Host.run(2000) { rv.adapter!!.itemCount == 0 }
        assertEquals("检测该手机上没有安装此应用\n无法进行添加哦~", ShadowToast.getTextOfLatestToast())
        edit.setText("")
        // Clearing the text brings back all 20 rows without a button press. Pressing the button on
        // an empty field only shows a toast.
        Host.run(2000) { rv.adapter!!.itemCount == 20 }
        assertEquals(20, rv.adapter!!.itemCount)
        button.performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
    }
}
