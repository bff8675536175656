package unnamed

import android.graphics.Typeface
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat

object TextViewUtils {
    /** A field that is not editable keeps its text but takes no focus or input. */
    fun setEditable(editText: EditText, editable: Boolean) {
        editText.isFocusable = editable
        editText.isFocusableInTouchMode = editable
        editText.isCursorVisible = editable
        editText.isLongClickable = editable
    }

    /** Shows or masks a password field, keeping the cursor at the end of the text. */
    fun setPasswordVisible(editText: EditText, visible: Boolean) {
        editText.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
        editText.setSelection(editText.text?.length ?: 0)
    }

    /** The title style of name labels: bold. */
    fun applyStyle(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }
}

/** Replaces the left compound drawable (at its own size) and keeps the other three. */
fun TextView.updateDrawableLeft(resId: Int) {
    val drawables = compoundDrawables
    val left = ContextCompat.getDrawable(context, resId)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    setCompoundDrawables(left, drawables[1], drawables[2], drawables[3])
}
