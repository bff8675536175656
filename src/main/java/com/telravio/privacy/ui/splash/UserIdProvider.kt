/*
 * Gives the ad configuration the user id stored in UserSession.
 */
package com.telravio.privacy.ui.splash

import android.content.Context
import com.cssq.ad.config.AdCfgInject
import unnamed.UserSession

class UserIdProvider : AdCfgInject {
    override fun getUserId(ctx: Context): String = UserSession.getUserId()
}
