/*
 * Holds one app's name, package, optional icon and added flag, passed to the list adapter and
 * posted on EventBus.
 */
package com.telravio.privacy.ui.apptrlist.models

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
class AppData(
    var appName: String,
    var appPackageName: String,
    var icon: Drawable?,
    var isAdd:Boolean

){
    override fun toString(): String {
        return "AppData(appName='$appName', appPackageName='$appPackageName', icon=$icon, isAdd=$isAdd)"
    }
}
