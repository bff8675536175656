// Stand-in for the ad SDK's AdConfig (com.cssq.ad, not served): the settings the app hands to
// AdInit (channel, version, user id source, the hot-start and splash screens).
package com.cssq.ad.config

import android.app.Activity

class AdConfig(
    val channel: String,
    val realChannel: String?,
    val versionName: String,
    val inject: AdCfgInject,
    val hotSplashActivity: Class<out Activity>,
    val splashActivity: Class<out Activity>,
)
