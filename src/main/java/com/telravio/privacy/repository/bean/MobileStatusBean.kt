package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

/**
 * Answer of the mobile-status check: status "0" means the number is not registered yet.
 */
@Keep
data class MobileStatusBean(
    val status: String?
)
