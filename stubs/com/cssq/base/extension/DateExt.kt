// Stand-in for the base library's extension functions (com.cssq.base.extension, not served).
package com.cssq.base.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date as yyyy-MM-dd in the default time zone. */
fun Date.toFormatStringYearMonthDay(): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this)
