// Stand-in for the base library's LoadingUtils (com.cssq.base, not served): shows one loading
// dialog (spinner and text, built in code) and closes it.
package com.cssq.base.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

object LoadingUtils {
    private var dialog: Dialog? = null

    fun showLoadingDialog(context: Context, text: String) {
        closeDialog()
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val density = context.resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.parseColor("#CC000000"))
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                this.text = text
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            })
        }
        dialog = Dialog(context).apply {
            setContentView(content)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    fun closeDialog() {
        val current = dialog ?: return
        dialog = null
        try {
            if (current.isShowing) current.dismiss()
        } catch (e: IllegalArgumentException) {
            // the dialog's window was already gone with its activity
        }
    }
}
