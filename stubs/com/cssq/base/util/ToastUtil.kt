// Stand-in for the base library's ToastUtil (com.cssq.base, not served): shows android.widget.Toast
// on the main thread with the Application context.
package com.cssq.base.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT)

    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG)

    private fun show(text: CharSequence?, duration: Int) {
        if (text.isNullOrEmpty()) return
        val action = Runnable { Toast.makeText(Utils.getApp(), text, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }
}
