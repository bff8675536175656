package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

/**
 * @Describe: 联系人
 */
@Keep
data class Contacts(

    val id: Int,

    val name: String,

    val number: String
)
