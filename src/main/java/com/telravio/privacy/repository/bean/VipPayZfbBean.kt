/*
 * Wraps a single nullable order string passed on to payment.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class VipPayZfbBean(
    val orderString:String?,
)
