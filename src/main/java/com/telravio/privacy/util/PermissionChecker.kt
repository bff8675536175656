package com.telravio.privacy.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.cssq.base.util.Utils

/**
 * Whether the app already holds the permissions the permission tips dialog explains.
 */
object PermissionChecker {

    /** Storage: the media read permissions on Android 13+, read and write external storage before. */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            isGranted(Manifest.permission.READ_MEDIA_IMAGES) && isGranted(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    fun hasPhonePermission(): Boolean {
        return isGranted(Manifest.permission.READ_PHONE_STATE)
    }

    fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED
    }
}
