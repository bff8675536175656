/*
 * Opens feedback from the settings screen and checks the submit path. Empty text is refused with a
 * toast and no dialog. Cancel in the confirm dialog keeps the screen open, and confirm thanks the
 * user and finishes it.
 */
package com.telravio.privacy.ui.mine.activity

import android.view.View
import android.widget.EditText
import com.telravio.expert.R
import com.telravio.privacy.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    private fun tap(text: String) = Host.find(Host.dialog()!!.window!!.decorView, text)!!.performClick()

    @Test
    fun emptyIssueRefusedThenConfirmSubmits() {
        val set = Host.start(SetActivity::class.java).get()
        set.findViewById<View>(R.id.ll_feedback).performClick()
        // Built from the intent the settings row queued, so this also checks that the row leads
        // here.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(set).nextStartedActivity).setup().get()
        val submit = feedback.findViewById<View>(R.id.btn_submit)

        submit.performClick()
        assertEquals("请输入反馈的问题或建议", ShadowToast.getTextOfLatestToast())
        // No dialog at all: the empty check runs before any confirmation is asked.
        assertNull(Host.dialog())

        feedback.findViewById<EditText>(R.id.et_content).setText("相册导入太慢")
        submit.performClick()
        assertTrue("确定提交吗？" in Host.texts(Host.dialog()!!.window!!.decorView))
        tap("取消")
        Host.run(300)
        assertFalse(feedback.isFinishing)
        // Cancel closes the dialog, so the next submit opens a fresh one for the confirm path.
        assertNull(Host.dialog())

        submit.performClick()
        tap("确定")
        Host.run(1000) { feedback.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }
}
