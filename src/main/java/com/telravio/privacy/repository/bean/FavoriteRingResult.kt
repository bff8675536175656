/*
 * Pairs a favorite-ring list with its total, kept as a String.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class FavoriteRingResult(
    val list: List<FavoriteRingBean>,
    val total: String
)
