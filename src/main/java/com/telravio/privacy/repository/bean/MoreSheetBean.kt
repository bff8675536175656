/*
 * Pairs an Int icon and a name with a MoreSheetType value.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep
import unnamed.MoreSheetType

@Keep
data class MoreSheetBean(val icon: Int, val name: String,val type:MoreSheetType)
