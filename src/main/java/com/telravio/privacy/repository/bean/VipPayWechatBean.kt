/*
 * Carries seven nullable payment-request strings; backticks let one property use the keyword name
 * package.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class VipPayWechatBean(
    val appid: String?,
    val noncestr: String?,
    val `package`: String?,
    val partnerid: String?,
    val prepayid: String?,
    val sign: String?,
    val timestamp: String?
)
