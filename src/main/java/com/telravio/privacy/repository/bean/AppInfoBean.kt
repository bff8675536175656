package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

/**
 * @Describe: 应用信息
 */
@Keep
data class AppInfoBean(
    val name: String?,
    val icon: String?,
    val packName: String?,
    val isAdd: Boolean
)
