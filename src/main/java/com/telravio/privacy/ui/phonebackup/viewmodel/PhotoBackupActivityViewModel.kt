/*
 * Backs a screen that lists the device's images and videos from the media store and lets the user
 * select entries. Selected media are copied into an "upload" folder under the app's external files
 * directory, and the originals can be deleted afterwards. The shared state is itemsLiveData:
 * selection methods flip PhotoBean.isSelect in place and reassign the same list to notify
 * observers, while the copy, delete and count methods read those flags. The list must be loaded
 * first through reloadAll or getVideoAndImage, because every list method does nothing while
 * itemsLiveData holds null. Copying without keepSource chains into deletion, and deletion chains
 * into reloadAll, which refills the list.
 */
package com.telravio.privacy.ui.phonebackup.viewmodel

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.repository.bean.PhotoBean
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import kotlinx.coroutines.launch
import unnamed.MultiItemBean
import unnamed.PhotoItem

class PhotoBackupActivityViewModel : BaseViewModel<BaseRepository>() {
    /**
     * Only entries with itemType 1 hold a PhotoBean and are touched by the selection, copy, delete
     * and count loops, so entries of any other type pass through unchanged.
     */
    val itemsLiveData = MutableLiveData<List<MultiItemBean>>()
    val messageLiveData = MutableLiveData<String>()
    val progressTextLiveData = MutableLiveData<String>()
    val tipLiveData = MutableLiveData<String>()
    val toastLiveData = MutableLiveData<String>()
    val selectedCountLiveData = MutableLiveData<Int>()
    /**
     * Set only by toggleSelect, where it receives whether any item is still selected; selectAll
     * and cancelSelectAll leave it as it was.
     */
    val isAllSelectedLiveData = MutableLiveData<Boolean>()
    private val imageCountLiveData = MutableLiveData<String>()
    private val videoCountLiveData = MutableLiveData<String>()
    private val photoListLiveData = MutableLiveData<List<PhotoItem>>()
    private val usedMemoryLiveData = MutableLiveData<String>()
    private val memoryTextLiveData = MutableLiveData<String>()
    private val memoryPercentLiveData = MutableLiveData<Int>()

    fun imageCount(): MutableLiveData<String> = imageCountLiveData
    fun videoCount(): MutableLiveData<String> = videoCountLiveData
    /** Day headers (type 3) each followed by that day's images and videos (type 1). */
    fun photoList(): MutableLiveData<List<PhotoItem>> = photoListLiveData
    fun usedMemory(): MutableLiveData<String> = usedMemoryLiveData
    fun memoryText(): MutableLiveData<String> = memoryTextLiveData
    fun memoryPercent(): MutableLiveData<Int> = memoryPercentLiveData

    /**
     * Reloads the storage figures and the device's images and videos grouped by day; the grouped
     * list is also published as the selectable items.
     */
    fun reloadAll(context: Context) {
        // GetMemoryCoroutine is passed as the coroutine body itself and runs in its own coroutine,
        // apart from the media load below, so neither waits for the other.
        viewModelScope.launch(block = GetMemoryCoroutine(context, this))
        viewModelScope.launch {
            GetVideoAndImageCoroutine(context, this@PhotoBackupActivityViewModel).invoke(this)
            // Runs only after invoke returns inside this same coroutine, so the items take
            // whatever photoListLiveData holds at that moment, header entries included.
            itemsLiveData.value = photoListLiveData.value
        }
    }

    /**
     * Returns the text after the last slash: "/DCIM/a.jpg" gives "a.jpg", while a path with no
     * slash or ending in a slash gives an empty string. Used as the destination name and as the
     * duplicate key when copying.
     */
    private fun fileName(path: String): String {
        if (path.isEmpty()) return ""
        val index = path.lastIndexOf("/")
        return if (index != -1) {
            path.substring(index + 1)
        } else {
            ""
        }
    }

    /**
     * Returns the text after the last dot anywhere in the path, keeping its case:
     * "/DCIM/IMG_1.JPG" gives "JPG", and a path with no dot gives an empty string.
     */
    private fun extension(path: String): String {
        if (path.isEmpty()) return ""
        val index = path.lastIndexOf(".")
        return if (index != -1) {
            path.substring(index + 1)
        } else {
            ""
        }
    }

    /**
     * Clears every PhotoBean flag; isAllSelectedLiveData is not updated here.
     */
    fun cancelSelectAll() {
        viewModelScope.launch {
            itemsLiveData.value?.let {
                for (multiItemBean in it) {
                    if (multiItemBean.itemType == 1) {
                        val photoBean = multiItemBean.item as PhotoBean
                        photoBean.isSelect = false
                    }
                }
                // Reassigning the same list instance is what notifies observers; the contents were
                // already changed in place above.
                itemsLiveData.value = it
            }
        }

    }

    /**
     * Runs synchronously on the caller's thread and writes LiveData with setValue, so it must be
     * called from the main thread.
     */
    fun toggleSelect(photoBean: PhotoBean) {
        itemsLiveData.value?.let {
            // true while at least one item stays selected
            var hasSelect = false
            for (multiItemBean in it) {
                if (multiItemBean.itemType == 1) {
                    val itemBean = multiItemBean.item as PhotoBean
                    // Matches by path, not by object identity, so every entry sharing that path
                    // flips together.
                    if (photoBean.path == itemBean.path) {
                        itemBean.isSelect = !itemBean.isSelect
                    }
                    if (itemBean.isSelect) hasSelect = true
                }
            }
            isAllSelectedLiveData.value = hasSelect
            itemsLiveData.value = it
        }
    }

    fun copySingleVideoToCache(context: Context, photoBean: PhotoBean, keepSource: Boolean) {
        viewModelScope.launch {
            var outPath =
                context.getExternalFilesDir(null).toString() + File.separator + "upload"
            val dirFile = File(outPath)

            if (!dirFile.exists()) {
                dirFile.mkdir()
            }

            outPath = "${outPath}${File.separator}${fileName(photoBean.path)}"
            val outFile = File(outPath)
            // An older copy with the same name is deleted first, so the new copy replaces it.
            if (outFile.exists()) {
                outFile.delete()
            }
            try {
                // A failure here is only logged, and the copy below is still attempted.
                outFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            var fcIn: FileChannel? = null
            var fcOut: FileChannel? = null
            try {
                val uri = Uri.withAppendedPath(if (photoBean.isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, photoBean.id)
                // The source is opened by media store id under the image or video collection
                // chosen by isImage, not through the stored path.
                val inStream = context.contentResolver.openInputStream(uri) as FileInputStream
                fcIn = inStream.channel
                fcOut = FileOutputStream(outFile).channel
                // Copies from byte 0 for the full source size in a single transferTo call.
                fcIn!!.transferTo(0, fcIn.size(), fcOut!!)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Closing sits in its own try so that a failed copy still closes whichever channel was
            // opened; a null channel is skipped.
            try {
                fcIn?.close()
                fcOut?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Without keepSource only photoBean is deleted from the media store and the list is
            // reloaded. Either way the toast shows.
            if (!keepSource) {
                DeleteImgSingleCoroutine(context, photoBean, this@PhotoBackupActivityViewModel).invoke(this)
            }
            ToastUtil.showShort("导入完成")
        }
    }

    /**
     * Copies each selected item in list order through the same steps as copySingleVideoToCache,
     * all inside one coroutine. The flags it clears are what deleteImg later reads, because
     * deleteImg is only launched after this loop has finished.
     */
    fun copyVideoToCache(context: Context, keepSource: Boolean) {
        viewModelScope.launch {
            itemsLiveData.value?.let {
                val copiedNames = mutableSetOf<String>()
                for (multiItemBean in it) {
                    if (multiItemBean.itemType == 1) {
                        val photoBean = multiItemBean.item as PhotoBean
                        if (photoBean.isSelect) {
                            // A later item with a name already copied in this run would replace
                            // that copy, so it is unselected and its source kept.
                            if (!copiedNames.add(fileName(photoBean.path))) {
                                // This flag change is not published to observers here; with
                                // keepSource nothing in this method reassigns itemsLiveData.
                                photoBean.isSelect = false
                                continue
                            }
                            var outPath =
                                context.getExternalFilesDir(null).toString() + File.separator + "upload"
                            val dirFile = File(outPath)

                            if (!dirFile.exists()) {
                                dirFile.mkdir()
                            }

                            outPath = "${outPath}${File.separator}${fileName(photoBean.path)}"
                            val outFile = File(outPath)
                            if (outFile.exists()) {
                                outFile.delete()
                            }
                            try {
                                // As in the single copy, a failure to create the file is only
                                // logged and the transfer is still tried.
                                outFile.createNewFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            var fcIn: FileChannel? = null
                            var fcOut: FileChannel? = null
                            try {
                                val uri = Uri.withAppendedPath(if (photoBean.isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, photoBean.id)
                                val inStream = context.contentResolver.openInputStream(uri) as FileInputStream
                                fcIn = inStream.channel
                                fcOut = FileOutputStream(outFile).channel
                                fcIn!!.transferTo(0, fcIn.size(), fcOut!!)
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                photoBean.isSelect = false
                            } catch (e: IOException) {
                                e.printStackTrace()
                                photoBean.isSelect = false
                            }
                            try {
                                fcIn?.close()
                                fcOut?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Without keepSource every selected item that was copied (a failed copy is
                // unselected above) is deleted and the list reloaded, and deleteImg shows the toast.
                // With it the toast shows here without deleting anything.
                if (!keepSource) {
                    deleteImg(context, true)
                } else {
                    ToastUtil.showShort("导入完成")
                }
            }
        }
    }

    /**
     * Deletes every selected type-1 item from the media store by id, then reloads. With toast set,
     * the completion toast shows once the reload is started, not once it finishes, since reloadAll
     * only launches coroutines.
     */
    fun deleteImg(context: Context, toast: Boolean = false) {
        viewModelScope.launch {
            itemsLiveData.value?.let {
                for (multiItemBean in it) {
                    if (multiItemBean.itemType == 1) {
                        val photoBean = multiItemBean.item as PhotoBean
                        if (photoBean.isSelect) {
                            val contentResolver = context.contentResolver
                            val queryUri = if (photoBean.isImage) {
                                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoBean.id)
                            } else {
                                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, photoBean.id)
                            }
                            try {
                                // Each item is deleted on its own. A SecurityException, including
                                // its RecoverableSecurityException subclass, shows the failure
                                // toast for that item and the loop goes on, so one refusal does
                                // not stop the rest.
                                contentResolver.delete(queryUri, null, null)
                            } catch (e: SecurityException) {
                                ToastUtil.showShort("删除失败")
                            }
                        }
                    }
                }
                // The reload happens whether or not any delete succeeded.
                reloadAll(context)
                if (toast) {
                    ToastUtil.showShort("导入完成")
                }
            }
        }
    }

    /**
     * Deletes one item by media store id without reloading the list or touching selection flags,
     * so the list stays as it was until something reloads it.
     */
    fun deleteImgSingle(context: Context, photoBean: PhotoBean) {
        viewModelScope.launch {
            val contentResolver = context.contentResolver
            val queryUri = if (photoBean.isImage) {
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoBean.id)
            } else {
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, photoBean.id)
            }
            try {
                contentResolver.delete(queryUri, null, null)
            } catch (e: SecurityException) {
                ToastUtil.showShort("删除失败")
            }
        }
    }

    /**
     * Picks a storage tip from the first value returned for the app's external files directory:
     * 200 or less gives the first message, above 200 up to 500 the second, and anything higher the
     * third. For example, 350 gives the second message.
     */
    fun getMemory(context: Context) {
        viewModelScope.launch {
            val info = SysCode.getExternalMemorySize(context.getExternalFilesDir(null) as File)
            val tip = if (info[0] <= 200) {
                "内部存储空间不足，请及时清理"
            } else if (info[0] <= 500) {
                "内部存储空间不足，请酌情清理"
            } else {
                "内部空间充足"
            }
            tipLiveData.postValue(tip)
        }
    }

    /**
     * Counts selected type-1 items synchronously and passes the count to the callback, which
     * receives 0 when no list is loaded; selectedCountLiveData is not updated.
     */
    fun countSelected(selectedCount: (Int) -> Unit) {
        var count = 0
        itemsLiveData.value?.let {
            for (multiItemBean in it) {
                if (multiItemBean.itemType == 1) {
                    val photoBean = multiItemBean.item as PhotoBean
                    if (photoBean.isSelect) {
                        count++
                    }
                }
            }
        }
        selectedCount(count)
    }

    /**
     * Builds a flat list of type-1 items, newest modification first, with no day headers, unlike
     * photoList. Images are kept only with a .jpg, .png or .jpeg ending in any letter case, while
     * videos need only a non-empty path.
     */
    fun getVideoAndImage(context: Context) {
        viewModelScope.launch {
            val data = mutableListOf<PhotoBean>()
            val contentResolver = context.contentResolver
            // A null projection returns all columns, which lets MEDIA_TYPE, DATA, _ID and
            // DATE_MODIFIED be read below.
            val cursor = contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                MediaStore.Files.FileColumns.MEDIA_TYPE + " in ("
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + ", "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")", null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )
            var count = 0
            if (cursor != null) {
                // count is the number of rows the query returned, taken before the path and
                // extension filters, so it can exceed data.size.
                count = cursor.count
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast) {
                        val type = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                        val path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                            if (path != null
                                && path.isNotEmpty()
                                && (path.lowercase().endsWith(".jpg")
                                        || path.lowercase().endsWith(".png") || path.lowercase().endsWith(".jpeg"))
                            ) {
                                // The fourth argument is true for images and false for videos, and
                                // the fifth is false for every new item.
                                data.add(
                                    PhotoBean(
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
                                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)),
                                        path,
                                        true,
                                        false
                                    )
                                )
                            }
                        } else if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                            if (path != null && path.isNotEmpty()) {
                                data.add(
                                    PhotoBean(
                                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)),
                                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)),
                                        path,
                                        false,
                                        false
                                    )
                                )
                            }
                        }
                        cursor.moveToNext()
                    }
                }
                cursor.close()
            }


            val multiItems = data.map {
                MultiItemBean(1, it)
            }

            itemsLiveData.postValue(multiItems)
            messageLiveData.postValue(count.toString())
            // Shows rows against kept items: 12 rows with 2 .gif images filtered out give "12/10".
            // When the cursor is null both are 0 and an empty list is posted.
            progressTextLiveData.postValue("$count/${data.size}")
        }
    }

    /**
     * Sets every PhotoBean flag to true; isAllSelectedLiveData is not updated here.
     */
    fun selectAll() {
        viewModelScope.launch {
            itemsLiveData.value?.let {
                for (multiItemBean in it) {
                    if (multiItemBean.itemType == 1) {
                        val photoBean = multiItemBean.item as PhotoBean
                        photoBean.isSelect = true
                    }
                }
                itemsLiveData.value = it
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread. The new display name keeps the old extension:
     * name "trip" with path "/DCIM/IMG_1.jpg" gives "trip.jpg", and a path with no dot gives
     * "trip.".
     */
    fun renamePhoto(context: Context, name: String, photoBean: PhotoBean) {
        val contentResolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name + "." + extension(photoBean.path))
        }
        // A non-numeric id falls back to 0, which is then used as the row id.
        val queryUri = ContentUris.withAppendedId(
            if (photoBean.isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            photoBean.id.toLongOrNull() ?: 0
        )
        try {
            val updatedRows = contentResolver.update(queryUri, contentValues, null, null)
            // The toast and scan broadcast appear only when exactly one row changed. Any other
            // count ends silently, and a caught exception shows "修改失败".
            if (1 == updatedRows) {
                ToastUtil.showShort("修改成功")
                // The broadcast carries the content URI of the renamed row as its data.
                val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                mediaScanIntent.data = queryUri
                context.sendBroadcast(mediaScanIntent)
            }
        } catch (e: SecurityException) {
            ToastUtil.showShort("修改失败")
        } catch (e: IllegalArgumentException) {
            ToastUtil.showShort("修改失败")
        }
    }
}
