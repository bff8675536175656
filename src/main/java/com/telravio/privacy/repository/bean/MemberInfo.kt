/*
 * Holds VIP flags plus start and expiry times as nullable strings.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class MemberInfo(
    val isVip: Boolean?,
    val isForeverVip: Boolean?,
    val vipStartTime: String?,
    val vipExpireTime: String?,
)
