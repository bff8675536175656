/*
 * Wraps a nullable list of VipComboModel entries, so callers must handle null.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class VipComboResult(
    val list: List<VipComboModel>?
)
