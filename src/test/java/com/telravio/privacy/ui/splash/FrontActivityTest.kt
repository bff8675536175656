/*
 * Checks that a calculator returning from the background opens FrontActivity, which shows loading
 * progress and finishes. Both SplashActivity and CalculatorActivity are stopped first, so
 * restarting the calculator is a return to the foreground. Nothing starts while they are only
 * stopped.
 */
package com.telravio.privacy.ui.splash

import com.cssq.base.util.MMKVUtil
import com.telravio.privacy.Host
import com.telravio.privacy.ui.settingspwd.CalculatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrontActivityTest {

    @Test
    fun returnToForegroundOpensFrontWhichFinishesAfterTheSplash() {
        Host.backend()
        // Saved consent keeps the splash from showing the agreement dialog.
        MMKVUtil.save("has_show_agreement", true)
        val splash = Host.start(SplashActivity::class.java)
        val calc = Host.start(CalculatorActivity::class.java)
        splash.pause().stop()
        calc.pause().stop()
        assertNull(shadowOf(calc.get()).nextStartedActivity)
        calc.restart().resume()
        val next = shadowOf(calc.get()).nextStartedActivity
        assertEquals(FrontActivity::class.java.name, next.component!!.className)
        val front = Host.start(FrontActivity::class.java, next).get()
        // The loading bar stands at 5 when checked, and the screen is already finishing.
        assertEquals(5, front.mDataBinding.splashLayoutLoading.progressBar.progress)
        assertTrue(front.isFinishing)
    }
}
