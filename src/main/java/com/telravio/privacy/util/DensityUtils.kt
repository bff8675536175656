package com.telravio.privacy.util

import android.content.res.Resources

/**
 * dp to px with the screen density of the running system, so no context is needed.
 */
object DensityUtils {
    /** Rounds to the nearest pixel: 9dp at density 2.75 gives 25px. */
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
