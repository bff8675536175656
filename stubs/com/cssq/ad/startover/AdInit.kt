// Stand-in for the ad SDK's AdInit (com.cssq.ad, not served): asks the app for the agreement
// (showYinSi) until it is accepted, then reports the channel, init and the end of its start-up
// (coldLaunchSplashAfterToMain). Once started it opens the hot-start screen of the AdConfig
// (FrontActivity) whenever the app comes back from the background. No ad is ever loaded.
package com.cssq.ad.startover

import android.app.Application
import android.content.Intent
import com.cssq.ad.config.AdConfig
import com.cssq.base.util.ForegroundWatcher
import com.cssq.base.util.MMKVUtil

object AdInit {
    /** MMKVUtil key of the stand-in's own "agreement accepted" flag. */
    private const val KEY_AGREED = "ad_stand_in_agreement_accepted"

    /** Business id shown in the agreement dialog: a plain setting, none. */
    val businessId: String = ""

    /** Black-listed ad channel: a plain setting, off. */
    @get:JvmName("blackAd")
    var isBlackAd: Boolean = false

    fun isBlackAd(): Boolean = isBlackAd

    private var config: AdConfig? = null
    private var watchedApp: Application? = null

    fun initAdForSplash(application: Application, hasAgreed: Boolean, config: AdConfig, listener: AdInitListener) {
        this.config = config
        if (hasAgreed || MMKVUtil.get(KEY_AGREED, false)) {
            start(application, listener)
        } else {
            listener.showYinSi()
        }
    }

    fun acceptedAgreementForSplash(application: Application, listener: AdInitListener) {
        MMKVUtil.save(KEY_AGREED, true)
        start(application, listener)
    }

    fun onDestroyForSplash() {
    }

    private fun start(application: Application, listener: AdInitListener) {
        val cfg = config
        if (cfg != null && watchedApp !== application) {
            watchedApp = application
            application.registerActivityLifecycleCallbacks(ForegroundWatcher { activity ->
                // the hot-start screen opens over any screen but the splash screens themselves
                val cls = activity.javaClass
                if (cls != cfg.hotSplashActivity && cls != cfg.splashActivity) {
                    activity.startActivity(Intent(activity, cfg.hotSplashActivity))
                }
            })
        }
        cfg?.let { listener.updateChannel(it.channel) }
        listener.adInitCallBack()
        listener.uMengInitCallBack()
        listener.coldLaunchSplashAfterToMain()
    }
}
