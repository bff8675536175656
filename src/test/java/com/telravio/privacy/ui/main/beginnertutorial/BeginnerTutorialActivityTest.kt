/*
 * Drives the home screen into two of its shortcut screens and back again. The first is the
 * tutorial, whose pager must hold three step fragments and show only the current step's title. The
 * second is the FAQ screen. fromHome taps a tile found by its text, checks that the started intent
 * names the expected class, then builds that activity from the same intent; back taps the back
 * icon and requires the screen to finish.
 */
package com.telravio.privacy.ui.main.beginnertutorial

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.cssq.base.util.MMKVUtil
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.ui.home.activity.FaqActivity
import com.telravio.privacy.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeginnerTutorialActivityTest {

    /** Taps the home screen's shortcut tile and opens the screen it starts. */
    private fun <T : Activity> fromHome(main: Activity, tile: String, type: Class<T>): T {
        Host.find(main.window.decorView, tile)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // The click only queues an intent on the shadow, so the target activity is built here by
        // hand from that intent before its views are read.
        return Robolectric.buildActivity(type, intent).setup().get().also { Host.run(300) }
    }

    private fun back(screen: Activity) {
        screen.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun tutorialPagesAndFaqOpenFromHomeAndGoBack() {
        // Saved before MainActivity is started, so the flag is already in place when the activity
        // reads it; MineFragmentTest sets the same key the same way.
        MMKVUtil.save("has_show_agreement", true)
        val main = Host.start(MainActivity::class.java).get().also { Host.run(1000) }

        val tutorial = fromHome(main, "新手教程", BeginnerTutorialActivity::class.java)
        assertEquals(listOf(StepOneFragment::class.java, StepTwoFragment::class.java, StepThreeFragment::class.java),
            tutorial.getFragments().map { it.javaClass })
        val pager = tutorial.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        val steps = listOf("第一步：添加应用", "第二步：确认添加", "第三步：使用与管理")
        steps.forEachIndexed { page, title ->
            pager.setCurrentItem(page, false)
            Host.run(300)
            val shown = Host.texts(tutorial.window.decorView)
            // Each page must show the shared heading and its own title but neither of the other
            // two. For example, page 1 shows the second title while the first and third are
            // absent; on failure the message lists every text found.
            assertTrue(shown.toString(), "新手教程" in shown && title in shown && (steps - title).none { it in shown })
        }
        back(tutorial)

        val faq = fromHome(main, "常见问题", FaqActivity::class.java)
        val shown = Host.texts(faq.window.decorView)
        assertTrue(shown.toString(), "常见问题" in shown && "如何设置进入密码？" in shown)
        back(faq)
    }
}
