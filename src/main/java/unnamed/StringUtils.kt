package unnamed

import com.cssq.base.util.ToastUtil

object StringUtils {
    /**
     * Checks that a field holds real input: empty text, or text equal to the field's [hint],
     * shows the hint as a toast and gives false.
     */
    fun equalsText(text: String?, hint: String): Boolean {
        if (text.isNullOrEmpty() || text == hint) {
            ToastUtil.showShort(hint)
            return false
        }
        return true
    }
}
