/*
 * Holds one combo's display and price texts, all nullable strings, plus a mutable isSelected flag
 * for selection.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class VipComboModel(
    val id: String?,
    val title: String?,
    val type: String?,
    val tips: String?,
    val coupon_name: String?,
    val coupon_remark: String?,
    val fake_price: String?,
    val price: String?,
    val limit_time_price: String?,
    var isSelected:Boolean,
)
