/*
 * Wraps one VipType value, which unlike the other beans' fields is non-null.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep
import unnamed.VipType

@Keep
data class VipTypeBean(
    val typeEnum:VipType
)
