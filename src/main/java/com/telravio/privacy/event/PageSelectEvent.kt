package com.telravio.privacy.event

import androidx.annotation.Keep

/**
 * Posted by the main screen when a tab is selected; type is the tab position.
 */
@Keep
class PageSelectEvent(val type: Int)
