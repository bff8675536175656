/*
 * Tests the photo backup screen against FakeMedia, a content provider registered under the media
 * authority and backed by real files under the emulated DCIM folder. FakeMedia.install grants the
 * media permissions, adds the external volume with fixed block figures and registers the provider.
 * add then creates rows, each with a file and a stream source for the resolver. Each test adds
 * rows, opens the screen with open and drives selection, import or delete. It then checks the
 * upload folder under the app's external files, the rows left and the source files on disk.
 */
package com.telravio.privacy.ui.phonebackup

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.config.ProjectConfig
import com.telravio.expert.R
import com.telravio.privacy.Host
import com.telravio.privacy.repository.bean.MemberInfo
import com.telravio.privacy.repository.bean.PhotoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import unnamed.MultiItemBean
import unnamed.UserSession
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * The host's media store (Robolectric has none): image and video rows backed by real files, served
 * under the "media" authority as MediaStore's files, images and video tables. Deleting a row deletes
 * its file; a new display name renames the file, as the system provider does. A row's content is
 * opened from its own table's uri (through the resolver's stream registry: Robolectric's
 * ParcelFileDescriptor cannot be closed on this JVM without --add-opens java.base/java.io). A denied
 * row refuses deletion, as the system does for media the app does not own; cursors are kept to be
 * checked closed.
 */
internal class FakeMedia : ContentProvider() {
    /**
     * One media item. Its id is one more than the number of rows at the time it was added, and its
     * file changes on rename. date is in seconds, as MediaStore's date columns are. denied makes
     * deleting the row throw.
     */
    class Row(val id: Long, var file: File, val image: Boolean, val date: Long) { var denied = false }

    /**
     * Rows in insertion order. delete removes from this list, and tests compare it with the rows
     * they expect to remain.
     */
    val rows = mutableListOf<Row>()
    /**
     * Every cursor query has handed out, so a test can assert that each was closed.
     */
    val cursors = mutableListOf<Cursor>()

    /**
     * Creates the file under DCIM, with content naming it, appends the row and registers a stream
     * for the row's uri in its own table. name may include a subfolder, as old/b.jpg does, and the
     * parent folders are created first.
     */
    fun add(name: String, image: Boolean, date: Long): Row {
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        val file = File(dir, name).apply { parentFile!!.mkdirs(); writeText("data of $name") }
        val row = Row(rows.size + 1L, file, image, date).also { rows += it }
        val table = if (image) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // The supplier checks membership and reads row.file at read time, so a row deleted later
        // yields FileNotFoundException and a rename is followed.
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(Uri.withAppendedPath(table, "${row.id}")) {
            if (row in rows) FileInputStream(row.file) else throw FileNotFoundException()
        }
        return row
    }

    /** The rows a uri names: the files table holds all, images/video only their kind, a trailing id one row. */
    private fun match(uri: Uri): List<Row> {
        val seg = uri.pathSegments
        val id = seg.getOrNull(3)?.toLongOrNull()
        // A files-table uri keeps every kind; otherwise a row matches when its kind agrees with
        // whether the table is images, so video rows match the video table.
        return rows.filter {
            (seg[1] == "file" || (seg[1] == "images") == it.image) && (id == null || id == it.id)
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, sel: String?, args: Array<String>?, sort: String?): Cursor {
        // With no projection, this default column set is returned in this order.
        val cols = projection ?: arrayOf("_id", "_data", "date_added", "date_modified", "media_type", "mime_type", "title", "_display_name")
        val cursor = MatrixCursor(cols)
        // Rows come newest first by date, whatever sort argument is passed. media_type uses
        // MediaStore's values, 1 for image and 3 for video, and any column not named, such as
        // title or display name, gives the file name.
        for (r in match(uri).sortedByDescending { it.date }) cursor.addRow(cols.map {
            when (it) {
                "_id" -> r.id; "_data" -> r.file.path; "date_added", "date_modified" -> r.date
                "media_type" -> if (r.image) 1 else 3; "mime_type" -> if (r.image) "image/jpeg" else "video/mp4"
                else -> r.file.name
            }
        })
        // Recorded before returning, so cursors the screen never reads are still checked for
        // closing.
        return cursor.also { cursors += it }
    }

    /**
     * Matched rows are handled in order, each file deleted and its row removed. A denied row
     * throws partway, leaving the rows before it already gone. The count of matched rows is
     * returned.
     */
    override fun delete(uri: Uri, sel: String?, args: Array<String>?): Int =
        match(uri).onEach { if (it.denied) throw SecurityException("not owned"); it.file.delete(); rows.remove(it) }.size

    /**
     * Renames the file within its folder to the new display name and points the row at the new
     * file; values must hold DISPLAY_NAME.
     */
    override fun update(uri: Uri, values: ContentValues?, sel: String?, args: Array<String>?): Int =
        match(uri).onEach { r ->
            val to = File(r.file.parentFile, values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            r.file.renameTo(to); r.file = to
        }.size

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    companion object {
        /** Registers the store, grants the media permissions and gives the storage volume its figures. */
        fun install(): FakeMedia {
            val app = RuntimeEnvironment.getApplication()
            // Granted here so screens start with media access; a test that needs it missing denies
            // it afterwards.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            ShadowEnvironment.addExternalDir("external")
            // With ShadowStatFs's 4096-byte blocks, 1000 blocks make 4,096,000 bytes, shown as
            // 4.10 MB. The 600 blocks not free make 2,457,600 bytes, shown as 2.46 MB and 60%.
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400)
            // Registered under the media authority, so resolver calls on MediaStore uris reach
            // this provider.
            return Robolectric.setupContentProvider(FakeMedia::class.java, "media")
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class PhotoBackupActivityTest {
    /**
     * Uses the default locale and time zone, so the expected day headers match however the screen
     * formats them here.
     */
    private val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
    /**
     * Imports land in an upload folder under the app's external files directory; if the folder is
     * absent, nothing was imported.
     */
    private fun upload(act: PhotoBackupActivity) = File(act.getExternalFilesDir(null), "upload")
    /**
     * Each click is followed by a short run, so the screen's handlers finish before the next read.
     */
    private fun click(act: PhotoBackupActivity, id: Int) { act.findViewById<View>(id).performClick(); Host.run(200) }
    private fun text(act: PhotoBackupActivity, id: Int) = act.findViewById<TextView>(id).text.toString()
    private fun dialogClick(text: String) { Host.find(Host.dialog()!!.window!!.decorView, text)!!.performClick(); Host.run(300) }
    /**
     * Starts the screen and waits until the list has rows, then runs a little longer before
     * returning the activity and its list.
     */
    private fun open(): Pair<PhotoBackupActivity, RecyclerView> {
        val act = Host.start(PhotoBackupActivity::class.java).get()
        val rv = act.findViewById<RecyclerView>(R.id.rv_photo)!!
        Host.run(3000) { (rv.adapter?.itemCount ?: 0) > 0 }
        Host.run(200)
        return act to rv
    }

    /** Media listed by day with counts and storage figures; select all, import after the unlock's reward, sources deleted. */
    @Test
    fun listsMediaByDayAndImportsSelectedAfterRewardDeletingSources() {
        // Ads are enabled and no member info is saved, so this import has to pass the reward
        // unlock.
        ProjectConfig.removeAdFeed = false
        val media = FakeMedia.install()
        val a = media.add("a.jpg", true, 1_700_000_000)
        val b = media.add("b.png", true, 1_700_000_100)
        val v = media.add("v.mp4", false, 1_600_000_000)
        val (act, rv) = open()
        @Suppress("UNCHECKED_CAST")
        val rows = (rv.adapter as BaseQuickAdapter<MultiItemBean, *>).data
        // Newest first: b's day header, b, a, then v's day header and v. Dates are seconds, so
        // 1_700_000_100 becomes 1_700_000_100_000 ms. A row maps to its file name, or, for a
        // header, to the item itself.
        assertEquals(listOf(day.format(java.util.Date(1_700_000_100_000)), "b.png", "a.jpg", day.format(java.util.Date(1_600_000_000_000)), "v.mp4"),
            rows.map { (it.item as? PhotoBean)?.path?.substringAfterLast('/') ?: it.item })
        // itemType 3 marks a day header and 1 a media row, videos included.
        assertEquals(listOf(3, 1, 1, 3, 1), rows.map { it.itemType })
        assertEquals(listOf("照片: 2", "视频: 1"), listOf(text(act, R.id.tv_album_header), text(act, R.id.tv_photo_count)))
        // The used size, the used/total pair and the percentage all come from the volume stats set
        // in install.
        assertEquals(listOf("2.46 MB", "2.46 MB/4.10 MB", "60%"),
            listOf(text(act, R.id.tv_memory_size), text(act, R.id.tv_storage_info), text(act, R.id.tv_progress)))

        click(act, R.id.tv_select)
        assertTrue(act.findViewById<View>(R.id.ll_edit_bar).isShown)
        assertEquals("全选", text(act, R.id.tv_right))
        click(act, R.id.tv_right)
        assertEquals("取消选择", text(act, R.id.tv_right))
        click(act, R.id.tv_import)
        // All three files, chosen by select all, are counted in the prompt.
        assertTrue(Host.texts(Host.dialog()!!.window!!.decorView).contains("有3个文件将导入当前文件夹，是否删除手机系统内存源文件？"))
        dialogClick("删除源文件")
        assertFalse(upload(act).exists()) // the unlock dialog first
        (Host.find(Host.dialog()!!.window!!.decorView, "观看视频免费解锁")!!.parent as View).performClick()
        // The photo count dropping to 0 marks the end of import and source deletion.
        Host.run(1000) { text(act, R.id.tv_album_header) == "照片: 0" }
        assertEquals("导入完成", ShadowToast.getTextOfLatestToast())
        assertEquals(mapOf("a.jpg" to "data of a.jpg", "b.png" to "data of b.png", "v.mp4" to "data of v.mp4"),
            upload(act).listFiles()!!.associate { it.name to it.readText() })
        // Choosing to delete sources removes every source file once its copy exists.
        assertFalse(a.file.exists() || b.file.exists() || v.file.exists())
        assertEquals(listOf("照片: 0", "视频: 0"), listOf(text(act, R.id.tv_album_header), text(act, R.id.tv_photo_count)))
        // Every cursor the screen obtained, at least two, must be closed.
        assertTrue(media.cursors.size >= 2 && media.cursors.all { it.isClosed })
    }

    /** A copy that fails (its target is taken by a folder) or would replace one made in the same run keeps its source; the others are moved. */
    @Test
    fun failedCopyKeepsItsSource() {
        // Member info is saved first, so this import is not held back by the unlock.
        UserSession.saveMemberInfo(MemberInfo(true, false, null, null))
        val media = FakeMedia.install()
        val a = media.add("a.jpg", true, 1_700_000_000)
        // Newest first, the order is b, a, olderB, so b is copied before olderB, which shares its
        // name.
        val b = media.add("b.jpg", true, 1_700_000_100)
        // Same file name as b but older and in a subfolder, so both target upload/b.jpg; olderB's
        // copy would replace b's and is kept back.
        val olderB = media.add("old/b.jpg", true, 1_600_000_000)
        // A folder at upload/a.jpg makes a's copy fail.
        File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "upload/a.jpg/taken").mkdirs()
        val (act, _) = open()
        click(act, R.id.tv_select)
        click(act, R.id.tv_right)
        click(act, R.id.tv_import)
        dialogClick("删除源文件")
        Host.run(1000) { text(act, R.id.tv_album_header) == "照片: 2" }
        // Only b was moved: a failed and olderB clashed, so both rows stay in their original
        // order.
        assertEquals(listOf(a, olderB), media.rows)
        assertTrue(a.file.exists() && olderB.file.exists() && !b.file.exists())
        // The copy holds b's content, so the same-name older file did not overwrite it.
        assertEquals("data of b.jpg", File(upload(act), "b.jpg").readText())
    }

    /** A member skips the unlock; one tapped item is imported and its source kept. */
    @Test
    fun memberImportsTheTappedItemKeepingTheSource() {
        ProjectConfig.removeAdFeed = false
        UserSession.saveMemberInfo(MemberInfo(true, false, null, null))
        val media = FakeMedia.install()
        media.add("a.jpg", true, 1_700_000_000)
        val v = media.add("v.mp4", false, 1_700_000_100)
        val (act, rv) = open()
        click(act, R.id.tv_select)
        // Position 0 is the day header, so position 1 is the newest media row, v.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Host.run(200)
        click(act, R.id.tv_import)
        assertTrue(Host.texts(Host.dialog()!!.window!!.decorView).contains("有1个文件将导入当前文件夹，是否删除手机系统内存源文件？"))
        // Keeping sources leaves both the row and the file in place, as the checks below confirm.
        dialogClick("保留源文件")
        Host.run(500) { upload(act).exists() }
        assertEquals(listOf("v.mp4:data of v.mp4"), upload(act).listFiles()!!.map { it.name + ":" + it.readText() })
        assertTrue(v.file.exists())
        assertEquals("导入完成", ShadowToast.getTextOfLatestToast())
        // Both rows remain, because the source was kept.
        assertEquals(2, media.rows.size)
    }

    /** Without permission the prompt row shows; tapping it asks, and once granted the media are listed. */
    @Test
    fun permissionRowAsksAndListsOnceGranted() {
        val app = RuntimeEnvironment.getApplication()
        val media = FakeMedia.install()
        media.add("a.jpg", true, 1_700_000_000)
        // Denied after install granted them, so the screen starts without media access.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val controller = Host.start(PhotoBackupActivity::class.java)
        val act = controller.get()
        Host.run(300)
        assertTrue(act.findViewById<View>(R.id.tv_request_permission).isShown)
        click(act, R.id.tv_request_permission)
        val asked = shadowOf(act).lastRequestedPermission!!
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Robolectric does not deliver the result by itself. An all-zero array means every
        // permission is granted, since PERMISSION_GRANTED is 0.
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        Host.run(1000) { text(act, R.id.tv_album_header) == "照片: 1" }
        // One day header plus one image row.
        assertEquals(2, act.findViewById<RecyclerView>(R.id.rv_photo).adapter!!.itemCount)
        // The prompt row's visibility is checked only after a pause and resume cycle.
        controller.pause().resume()
        Host.run(300)
        assertFalse(act.findViewById<View>(R.id.tv_request_permission).isShown)
    }

    /** Nothing selected is refused; select all then clear; delete needs all-files access, then deletes the selection. */
    @Test
    fun emptySelectionRefusedAndDeleteNeedsFullAccess() {
        val media = FakeMedia.install()
        val a = media.add("a.jpg", true, 1_700_000_000)
        val b = media.add("b.jpg", true, 1_700_000_100)
        val (act, rv) = open()
        // The delete path's all-files access must be declared in the manifest.
        val requested = act.packageManager.getPackageInfo(act.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(Manifest.permission.MANAGE_EXTERNAL_STORAGE in requested)
        click(act, R.id.tv_select)
        click(act, R.id.tv_right)
        // A second tap on the same toggle clears the selection again.
        click(act, R.id.tv_right)
        assertEquals("全选", text(act, R.id.tv_right))
        for (id in listOf(R.id.tv_import, R.id.tv_delete)) {
            // Reset so the toast read below comes from this click, not an earlier one.
            ShadowToast.reset()
            click(act, id)
            assertEquals("请选择照片或视频", ShadowToast.getTextOfLatestToast())
            assertEquals(null, Host.dialog())
        }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // b, the newest
        val appOps = act.getSystemService(android.app.AppOpsManager::class.java)
        // With all-files access refused through AppOps, confirming delete opens the system
        // settings page and deletes nothing.
        shadowOf(appOps).setMode("android:manage_external_storage", act.applicationInfo.uid, act.packageName, android.app.AppOpsManager.MODE_ERRORED)
        click(act, R.id.tv_delete)
        dialogClick("确定")
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(act).nextStartedActivity.action)
        assertTrue(b.file.exists())
        // Once access is allowed, the same steps delete only the selected file and import nothing.
        shadowOf(appOps).setMode("android:manage_external_storage", act.applicationInfo.uid, act.packageName, android.app.AppOpsManager.MODE_ALLOWED)
        click(act, R.id.tv_delete)
        dialogClick("确定")
        Host.run(1000) { text(act, R.id.tv_album_header) == "照片: 1" }
        assertFalse(b.file.exists())
        assertTrue(a.file.exists())
        assertFalse(upload(act).exists())
    }
}
