/*
 * Deletes one photo or video from shared storage through the content resolver, packaged as a
 * suspend function object that takes a CoroutineScope. After the attempt, it always asks the view
 * model to reload its data, so the screen reflects whatever the delete did.
 */
package com.telravio.privacy.ui.phonebackup.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.repository.bean.PhotoBean
import kotlinx.coroutines.CoroutineScope

internal class DeleteImgSingleCoroutine(private val context: Context, private val bean: PhotoBean, private val model: PhotoBackupActivityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val contentResolver = context.contentResolver
        // The bean's id is appended to the image or video collection URI according to isImage. For
        // example, an image with id 42 becomes the external images collection URI followed by /42.
        val photoUri = if (bean.isImage) {
            Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                bean.id
            )
        } else {
            Uri.withAppendedPath(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                bean.id
            )
        }

        // 删除操作
        try {
            contentResolver.delete(photoUri, null, null)
        } catch (se: SecurityException) {
            ToastUtil.showShort("删除失败")
        }

        // Runs whether the delete succeeded, failed with the toast, or matched no row.
        model.reloadAll(context)
    }
}
