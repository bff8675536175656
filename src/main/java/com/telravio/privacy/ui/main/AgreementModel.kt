/*
 * Holds an icon and a text that AgreementAdapter binds to one row.
 */
package com.telravio.privacy.ui.main

import androidx.annotation.Keep

@Keep
data class AgreementModel(val icon: Any, val content: String)
