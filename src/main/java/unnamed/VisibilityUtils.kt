package unnamed

import android.view.View

/**
 * Show and hide views. Hidden views are GONE (they take no space); gone/hide and visible/show
 * are the same operations under the names the callers use.
 */
object VisibilityUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun visible(view: View) = show(view)

    @JvmStatic
    fun gone(view: View) = hide(view)
}

fun View.show() = VisibilityUtils.show(this)

fun View.hide() = VisibilityUtils.hide(this)

fun View.visible() = VisibilityUtils.show(this)

fun View.gone() = VisibilityUtils.hide(this)
