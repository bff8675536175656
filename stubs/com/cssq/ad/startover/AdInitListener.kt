// Stand-in for the ad SDK's AdInitListener (com.cssq.ad, not served): how AdInit calls the splash
// screen back.
package com.cssq.ad.startover

interface AdInitListener {
    /** The agreement has not been accepted yet: the app shows it, then calls AdInit.acceptedAgreementForSplash. */
    fun showYinSi()

    /** The channel the SDK reports. */
    fun updateChannel(channel: String)

    /** The SDK is initialised. */
    fun adInitCallBack()

    /** Statistics are initialised. */
    fun uMengInitCallBack()

    /** The SDK's start-up is done: the splash screen goes on. */
    fun coldLaunchSplashAfterToMain()
}
