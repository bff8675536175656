/*
 * Runs when a photo backup is confirmed: closes the activity's dialog, counts one daily photo use,
 * then starts copying to cache, passing keepSource through.
 */
package com.telravio.privacy.ui.phonebackup

import com.telravio.privacy.ui.home.models.SceneType
import unnamed.UserSession

internal class PhotoBackupConfirmCallback(
    private val activity: PhotoBackupActivity,
    private val keepSource: Boolean
) : (() -> Unit) {
    override fun invoke() {
        activity.dialog?.dismiss()
        UserSession.incrementDailyCount(SceneType.PHOTO)
        activity.mViewModel.copyVideoToCache(activity, keepSource)
    }
}
