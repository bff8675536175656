/*
 * Walks from the vault list into the full-screen preview and checks its pager, rename dialog and
 * delete button against media registered through FakeMedia. A tap on a list row fires an intent,
 * and that intent is used to start PreviewImageActivity. The "photoBean" argument of the resumed
 * PreviewImageFragment tells which item is on screen. Each action is then checked by the latest
 * toast and by the entry's file and the rows FakeMedia still holds.
 */
package com.telravio.privacy.ui.phonebackup

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.repository.bean.PhotoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PreviewImageActivityTest {

    /** Opened from the vault on the tapped photo; swipe, rename a photo (empty name refused) and a video, delete one page after another until none is left. */
    @Test
    fun swipesRenamesAndDeletesThroughThePreview() {
        val media = FakeMedia.install()
        // The pager shows these by time, newest first: c at index 0, then b and a, then v at index
        // 3. The boolean is true for the three images and false for the video.
        val a = media.add("a.jpg", true, 1_700_000_000)
        val b = media.add("b.png", true, 1_700_000_100)
        val c = media.add("c.jpg", true, 1_700_000_200)
        val v = media.add("concert.mp4", false, 1_600_000_000)
        val list = Host.start(PhotoBackupActivity::class.java).get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_photo)
        // The list fills after start. This waits up to 3000 ms for the adapter to hold items, then
        // runs a little longer so a view holder exists at position 2.
        Host.run(3000) { (rv.adapter?.itemCount ?: 0) > 0 }
        Host.run(200)
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // b
        // shadowOf(list).nextStartedActivity is the intent the tap fired, so the preview receives
        // the extras the list passed.
        val act = Host.start(PreviewImageActivity::class.java, shadowOf(list).nextStartedActivity).get()
        val pager = act.findViewById<ViewPager2>(R.id.view_pager)
        Host.run(3000) { (pager.adapter?.itemCount ?: 0) > 0 }
        Host.run(300)
        // ViewPager2 keeps neighbouring fragments created but resumes only the current page, so
        // filtering on isResumed finds the one on screen. single throws if no fragment or several
        // are resumed.
        fun shown() = act.supportFragmentManager.fragments.filterIsInstance<PreviewImageFragment>()
            .single { it.isResumed }.requireArguments().getSerializable("photoBean") as PhotoBean
        assertEquals(b.file.path, shown().path)
        pager.currentItem = 0
        Host.run(300)
        assertEquals(c.file.path, shown().path)

        // An empty name is refused with "请输入名字" and the dialog stays open. The same dialog's field
        // is then filled and confirmed again.
        act.findViewById<View>(R.id.btn_rename).performClick()
        val dialog = Host.dialog()!!
        Host.find(dialog.window!!.decorView, "确定")!!.performClick()
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.et_name).setText("renamed")
        Host.find(dialog.window!!.decorView, "确定")!!.performClick()
        Host.run(300)
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // Only the base name is typed and the extension is kept, so "renamed" becomes
        // "renamed.jpg". c.file follows the renamed file.
        assertEquals("renamed.jpg", c.file.name)
        assertTrue(c.file.exists())
        // a video is renamed in the video table
        pager.currentItem = 3
        Host.run(300)
        assertEquals(v.file.path, shown().path)
        // Clears toasts so the next success check cannot pass on the photo rename's "修改成功".
        ShadowToast.reset()
        act.findViewById<View>(R.id.btn_rename).performClick()
        Host.dialog()!!.findViewById<EditText>(R.id.et_name).setText("festival")
        Host.find(Host.dialog()!!.window!!.decorView, "确定")!!.performClick()
        Host.run(300)
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals("festival.mp4", v.file.name)
        pager.currentItem = 0
        Host.run(300)

        // btn_save deletes the current page. Here c on page 0 goes, the count drops from 4 to 3,
        // and b moves onto page 0.
        act.findViewById<View>(R.id.btn_save).performClick()
        Host.run(500)
        assertFalse(c.file.exists())
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(b.file.path, shown().path)
        act.findViewById<View>(R.id.btn_save).performClick()
        Host.run(500)
        assertFalse(b.file.exists())
        assertEquals(a.file.path, shown().path)
        // Only a and v are left, in that order.
        assertEquals(listOf(a, v), media.rows)
        // media the app does not own is refused with a message
        a.denied = true
        act.findViewById<View>(R.id.btn_save).performClick()
        Host.run(500)
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast())
        assertTrue(a.file.exists())
        // once the last page is gone, save has no photo left to act on
        act.findViewById<View>(R.id.btn_save).performClick()
        Host.run(500)
        // By here the pager is empty, while the rows checked at the end keep the refused a and
        // lose v.
        assertEquals(0, pager.adapter!!.itemCount)
        // A further click with no page shown must leave the rows unchanged.
        act.findViewById<View>(R.id.btn_save).performClick()
        Host.run(500)
        assertEquals(listOf(a), media.rows)
    }
}
