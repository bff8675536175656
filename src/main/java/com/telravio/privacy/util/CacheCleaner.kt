package com.telravio.privacy.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The "清除缓存" rows: empties the app's cache folders off the main thread behind the loading dialog. */
object CacheCleaner {
    fun clear(activity: AppCompatActivity) {
        LoadingUtils.showLoadingDialog(activity, "正在清除缓存")
        val folders = listOfNotNull(activity.cacheDir, activity.externalCacheDir)
        activity.lifecycleScope.launch(Dispatchers.IO) {
            folders.forEach { folder -> folder.listFiles()?.forEach { it.deleteRecursively() } }
            withContext(Dispatchers.Main) {
                LoadingUtils.closeDialog()
                ToastUtil.showShort("清除成功")
            }
        }
    }
}
