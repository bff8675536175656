/*
 * Holds access key, secret, security token, endpoint and expiration strings, each defaulting to
 * null when omitted.
 */
package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

@Keep
data class OssTokenBean(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val cname: String? = null,
    val endpoint: String? = null,
    val expiration: String? = null,
    val securityToken: String? = null
)
