/*
 * Queries the MediaStore files table for images and videos, newest added first, and turns each row
 * into a PhotoBean dated by its modification day. It then publishes photo and video count texts to
 * the view model. The beans are grouped by day string and flattened into one PhotoItem list, where
 * each day contributes a header item built from the day and 3, followed by one item per bean built
 * with 1. Everything runs synchronously inside invoke, and the list is only published after the
 * cursor is read and closed.
 */
package com.telravio.privacy.ui.phonebackup.viewmodel

import android.content.Context
import android.content.CursorLoader
import android.provider.MediaStore
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.telravio.privacy.repository.bean.PhotoBean
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import unnamed.PhotoItem

internal class GetVideoAndImageCoroutine(private val context: Context, private val model: PhotoBackupActivityViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * 获取图片与视频表，根据添加时间降序排列
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Counts image rows only. The video count is derived later as list.size minus this.
        var imageTotal = 0
        val list =
            ArrayList<PhotoBean>()
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        // Keeps only rows whose media type is image or video. This is why every non-image row can
        // be counted as a video.
        val selection =
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                    " OR " +
                    MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        val sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        val queryUri = MediaStore.Files.getContentUri("external")
        val cursorLoader = CursorLoader(
            context,
            queryUri,
            projection,
            selection,
            null,
            sortOrder
        )
        // Runs the query directly on the calling thread. A null cursor skips the loop and leaves
        // both counts at zero.
        val cursor = cursorLoader.loadInBackground()
        while (cursor?.moveToNext() == true) {
            val imageId =
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
            val path =
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
            val mimeType =
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
            val mediaType: Int =
                cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
            // The day comes from DATE_MODIFIED, even though rows are ordered by DATE_ADDED.
            val dateTime =
                cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
            if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                imageTotal++
            }
            // Appending "000" turns seconds into milliseconds, for example 1700000000 becomes
            // 1700000000000.
            val createDate = ("${dateTime}000").toLong()
            val time = Date(createDate).toFormatStringYearMonthDay()
            val photoBean =
                PhotoBean(
                    imageId,
                    time,
                    path,
                    mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                    false
                )
            list.add(photoBean)
        }
        cursor?.close()

        model.imageCount().value = "照片: $imageTotal"
        model.videoCount().value = "视频: " + (list.size - imageTotal)
        val photoItems = ArrayList<PhotoItem>()
        // LinkedHashMap keeps days in the order they are first met in the cursor. Beans of the
        // same day are gathered even when they were not adjacent in the query order.
        var group: MutableMap<String, MutableList<PhotoBean>> =
            LinkedHashMap<String, MutableList<PhotoBean>>()
        for (item in list) {
            group.getOrPut(item.time) { mutableListOf() }.add(item)
        }
        // Two days holding 2 and 1 beans produce 5 items: header, bean, bean, header, bean.
        group.forEach { (day, dayPhotos) ->
            photoItems.add(PhotoItem(day, 3))
            dayPhotos.forEachIndexed { _, photoBean ->
                photoItems.add(PhotoItem(photoBean, 1))
            }
        }

        model.photoList().value = photoItems
    }
}
