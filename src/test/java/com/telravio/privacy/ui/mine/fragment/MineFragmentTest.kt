/*
 * Logs in by SMS, opens the main screen, switches to the mine tab and checks what the tab shows.
 * The fragment must show the user's nickname and an avatar, and its settings entry must start
 * SetActivity. The controller is torn down at the end so the fragment's requests stop with this
 * test.
 */
package com.telravio.privacy.ui.mine.fragment

import org.junit.Assert.*
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cssq.base.util.MMKVUtil
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.mine.activity.SetActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UserSession

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun mineTabShowsTheUserAndOpensSettings() {
        Host.backend()
        val phone = "130" + (10000000..99999999).random()
        Host.smsLogin(phone)
        MMKVUtil.save("has_show_agreement", true)
        val controller = Host.start(MainActivity::class.java)
        val main = controller.get()
        Host.run(500)
        (Host.find(main.window.decorView, "我的")!!.parent as View).performClick() // the tab
        // Looked up among the activity's fragments after the tab switch; requireView throws if the
        // fragment has no view yet.
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        val nickname = mine.findViewById<TextView>(R.id.tv_nickname)
        // The nickname is filled in asynchronously, so the test waits for any text before
        // comparing it.
        Host.run(3000) { nickname.text.isNotEmpty() }
        assertEquals("用户" + UserSession.getUserId(), nickname.text.toString())
        assertNotNull(mine.findViewById<ImageView>(R.id.iv_avatar).drawable)
        // the settings entry opens the settings screen
        Host.find(mine, "设置")!!.performClick()
        assertEquals(SetActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy() // its member-info requests must not land in the next test
    }
}
