package com.telravio.privacy

import android.app.Activity
import com.telravio.privacy.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.UserSession

/**
 * The start (README): runs the app from its launcher activity under Robolectric with the backend
 * replacement on localhost, follows the activities it starts and prints each screen reached.
 * A first launch shows the privacy agreement; the start agrees to it as the user would.
 * The state it starts from: -Dstart.login=<mobile> logs that number in by SMS code first,
 * -Dstart.password=<4 digits> sets the lock password.
 * Not part of the plain test run (surefire takes *Test classes only).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("backend: " + Host.backend().url())
        System.getProperty("start.login")?.let { Host.smsLogin(it) }
        System.getProperty("start.password")?.let { UserSession.saveCalculatorPwd(it) }
        var activity: Activity = Host.start(SplashActivity::class.java).get()
        val seen = mutableSetOf<Any>()
        repeat(30) {
            Host.run(500)
            val dialog = Host.dialog()
            if (dialog != null && seen.add(dialog)) {
                println("dialog on ${activity.javaClass.simpleName}: ${Host.texts(dialog.window?.decorView)}")
                dialog.window?.decorView?.let { Host.find(it, "同意") ?: Host.find(it, "同意并继续") }?.performClick()
            }
            if (seen.add(activity)) println("screen ${activity.javaClass.simpleName}: ${Host.texts(activity.window.decorView)}")
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            activity = Host.start(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).get()
        }
    }
}
