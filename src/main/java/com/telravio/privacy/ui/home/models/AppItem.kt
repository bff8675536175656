package com.telravio.privacy.ui.home.models

/**
 * An entry of the home grid as the rename/remove dialogs see it; the rename dialog writes the
 * new name into [name].
 */
class AppItem(var name: String = "")
