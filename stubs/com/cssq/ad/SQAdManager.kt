// Stand-in for the ad SDK's SQAdManager (com.cssq.ad, not served): shows no ad of any kind and
// calls the app back at once so its flow goes on (interstitial closed, reward earned, splash done).
package com.cssq.ad

import android.app.Activity
import android.view.ViewGroup

object SQAdManager {
    /** Only splash ads are configured: a plain setting, off. */
    fun isOnlySplashAd(): Boolean = false

    /** No feed ad: the container is left as it is. */
    fun showFeed(activity: Activity, container: ViewGroup) {
    }

    /** No interstitial: reported as closed. */
    fun showInterstitial(activity: Activity, onShow: () -> Unit, onClose: () -> Unit, onFail: () -> Unit) {
        onClose()
    }

    /** No video: reported as shown, then the reward as earned. */
    fun showRewardVideo(activity: Activity, onShow: () -> Unit, onReward: () -> Unit) {
        onShow()
        onReward()
    }

    /** No splash: reported as finished. */
    fun showSplash(activity: Activity, container: ViewGroup, onFinish: () -> Unit) {
        onFinish()
    }
}
