package com.telravio.privacy.ui.home.models

/**
 * The features a non-member unlocks one use at a time (ad, VIP page or trial); also the key
 * suffix of the per-day unlock counts in UserSession.
 */
enum class SceneType {
    ADD_APP,
    PASS_WORD,
    PHOTO,
    CHANGE_ICON
}
