package com.telravio.privacy.event;

import androidx.annotation.Keep;

/**
 * Posted when the feed ads are to be removed (membership bought); the screens hide their feed.
 */
@Keep
public class RemoveAdStartFeed {
}
