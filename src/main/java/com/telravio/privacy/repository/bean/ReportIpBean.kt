/*
 * Holds a business id, an IP and its city, all optional.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class ReportIpBean(
    val businessId: String? = null,
    val ip: String? = null,
    val ipCity: String? = null
)
