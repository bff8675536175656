package com.telravio.privacy.event;

import androidx.annotation.Keep;

/**
 * Posted when the feed ads are to be shown again (membership ended); the screens reload their feed.
 */
@Keep
public class AddAdStartFeed {
}
