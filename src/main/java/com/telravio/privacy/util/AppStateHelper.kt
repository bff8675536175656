package com.telravio.privacy.util

/**
 * Process-wide switches read by the splash and the agreement dialogs. Both start off: the plain
 * privacy dialog is shown, and its exit button finishes every activity.
 */
object AppStateHelper {
    /** When set, the strict agreement dialog's exit button finishes only its own activity. */
    @JvmStatic
    var isSingleInstance: Boolean = false

    /** When set, the splash shows the strict agreement dialog instead of the plain one. */
    @JvmStatic
    var splashAgreementEnabled: Boolean = false

    fun isSplashAgreementEnabled(): Boolean = splashAgreementEnabled
}
