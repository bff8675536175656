/*
 * Carries account identity, token and VIP status; every field is nullable, and only nickname,
 * headImgUrl, mobile and openId can be reassigned.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class LoginInfoModel(
    val valid: String?,
    val id: String?,
    var nickname: String?,
    var headImgUrl: String?,
    val token: String?,
    var mobile: String?,
    var openId: String?,
    val vipStartTime: String?,
    val vipExpireTime:String?,
    val isForeverVip:Boolean?,
    val isVip :Boolean?
)
