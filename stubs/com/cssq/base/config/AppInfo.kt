// Stand-in for the base library's AppInfo (com.cssq.base, not served): the channel and version the
// app reads. The channel is a plain setting ("001") until the ad SDK reports one (updateChannel).
package com.cssq.base.config

import androidx.lifecycle.MutableLiveData
import com.cssq.base.util.Utils

object AppInfo {
    var channel: String = "001"
        private set

    /** The real channel, as last reported. */
    val realChannel1 = MutableLiveData(channel)

    /** versionName of the installed package ("" when it cannot be read). */
    val versionName: String
        get() = try {
            val app = Utils.getApp()
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

    fun updateChannel(channel: String) {
        this.channel = channel
        realChannel1.postValue(channel)
    }
}
