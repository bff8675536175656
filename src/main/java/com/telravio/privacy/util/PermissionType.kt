package com.telravio.privacy.util

/**
 * The runtime permissions the app may send the user to the system settings for.
 */
enum class PermissionType(val permission: String) {
    WRITE_EXTERNAL_STORAGE(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_EXTERNAL_STORAGE(android.Manifest.permission.READ_EXTERNAL_STORAGE),
    READ_PHONE_STATE(android.Manifest.permission.READ_PHONE_STATE),
    CALL_PHONE(android.Manifest.permission.CALL_PHONE),
    READ_CALL_LOG(android.Manifest.permission.READ_CALL_LOG),
    READ_CONTACTS(android.Manifest.permission.READ_CONTACTS),
    ANSWER_PHONE_CALLS(android.Manifest.permission.ANSWER_PHONE_CALLS),
    CAMERA(android.Manifest.permission.CAMERA),
}
