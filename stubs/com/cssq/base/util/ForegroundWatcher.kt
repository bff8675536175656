// Part of the stand-in for the base library (com.cssq.base, not served): watches the activities of
// the app and reports the activity it comes back to after being in the background (no activity
// started, the last one stopped without finishing). Used by the base screens (fromBack) and the ad
// SDK stand-in (hot start).
package com.cssq.base.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ForegroundWatcher(private val onReturn: (Activity) -> Unit) : Application.ActivityLifecycleCallbacks {
    private val started = HashSet<Activity>()
    private var inBackground = false

    override fun onActivityStarted(activity: Activity) {
        val returning = started.isEmpty() && inBackground
        inBackground = false
        started.add(activity)
        if (returning) onReturn(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        started.remove(activity)
        if (started.isEmpty() && !activity.isChangingConfigurations && !activity.isFinishing) {
            inBackground = true
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        started.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
