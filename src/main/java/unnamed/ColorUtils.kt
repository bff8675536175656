package unnamed

import androidx.core.content.ContextCompat
import com.cssq.base.util.Utils

/**
 * Color values from "#RRGGBB"/"#AARRGGBB" strings and from the app's color resources.
 */
object ColorUtils {
    fun parseColor(hex: String): Int = android.graphics.Color.parseColor(hex)

    /** Resolved with the application context, so no context needs to be passed. */
    fun getColor(resId: Int): Int = ContextCompat.getColor(Utils.getApp(), resId)
}
