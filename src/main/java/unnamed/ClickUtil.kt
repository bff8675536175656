package unnamed

import android.view.View

/**
 * Click listeners that ignore repeated taps: a tap within [interval] ms of the last handled one
 * on the same listener is dropped.
 */
object ClickUtil {
    const val DEFAULT_INTERVAL = 500L

    fun clickWithTrigger(view: View, interval: Long = DEFAULT_INTERVAL, action: (View) -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClick >= interval) {
                lastClick = now
                action(it)
            }
        }
    }
}

fun View.singleClickListener(interval: Long = ClickUtil.DEFAULT_INTERVAL, action: (View) -> Unit) =
    ClickUtil.clickWithTrigger(this, interval, action)
