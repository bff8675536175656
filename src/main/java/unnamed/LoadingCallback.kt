package unnamed

import android.content.Context

/**
 * The caller side of a request: [context] it runs for, whether it may be [cancelable], and
 * whether it shows a loading indicator ([showLoading]). [onError] gets the request's failure and
 * returns true when it handled it; by default nothing is handled.
 */
internal abstract class LoadingCallback<T>(
    val context: Context,
    val cancelable: Boolean,
    val showLoading: Boolean
) {
    open fun onError(e: Throwable): Boolean = false
}
