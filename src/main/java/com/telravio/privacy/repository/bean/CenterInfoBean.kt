package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

/**
 * @Describe: 个人信息
 */
@Keep
data class CenterInfoBean(
    val userId: String?,
    val nickname: String?,
    val headImgUrl: String?,
    val mobile: String?,
    val vipStartTime: String?,
    val vipExpireTime: String?,
    val isForeverVip: Boolean?,
    val isTourist: String?,
    val isVip: Boolean?,
    val vipType: String?
)
