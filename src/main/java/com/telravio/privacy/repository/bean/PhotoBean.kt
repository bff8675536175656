/*
 * Describes an item by id, time and path; only isSelect can change after construction.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PhotoBean(
    val id:String,
    val time:String,
    val path: String,
    val isImage: Boolean,
    var isSelect: Boolean) : Serializable
