// Stand-in for the ad SDK's AdCfgInject (com.cssq.ad, not served): what the app gives the SDK.
package com.cssq.ad.config

import android.content.Context

interface AdCfgInject {
    fun getUserId(ctx: Context): String
}
