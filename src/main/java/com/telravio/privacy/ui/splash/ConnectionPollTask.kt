/*
 * Polls connectivity on each timer run; once online it closes the loading dialog, stops itself and
 * the activity's pollTimer, then after 500 ms hands control back through runColdLaunchOnUi.
 */
package com.telravio.privacy.ui.splash

import android.os.Handler
import com.cssq.base.util.LoadingUtils
import unnamed.NetworkHelper
import java.util.TimerTask

class ConnectionPollTask(private val activity: SplashActivity, private val handler: Handler) : TimerTask() {
    override fun run() {
        val connected = NetworkHelper.isNetworkAvailable(activity)
        if (connected) {
            LoadingUtils.closeDialog()
            cancel()
            activity.pollTimer?.cancel()
            handler.postDelayed({ onPollComplete(activity) }, 500)
        }
    }

    private fun onPollComplete(activity: SplashActivity) {
        activity.runColdLaunchOnUi()
    }
}
