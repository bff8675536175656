package unnamed

import android.content.Context
import android.widget.Toast

/** Tells the user about a failure with a short toast of its message. */
internal object ErrorToast {
    fun show(context: Context, e: Throwable) {
        val message = e.message?.takeIf { it.isNotBlank() } ?: "请求失败，请稍后再试"
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
