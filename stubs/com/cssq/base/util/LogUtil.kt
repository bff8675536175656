// Stand-in for the base library's LogUtil (com.cssq.base, not served): writes to android.util.Log.
package com.cssq.base.util

import android.util.Log

object LogUtil {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
