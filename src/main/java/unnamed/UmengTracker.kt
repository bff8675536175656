package unnamed

import com.cssq.base.util.LogUtil

/**
 * Analytics events. No analytics service is linked into this build, so events are only logged.
 */
object UmengTracker {
    fun trackEvent(eventId: String) {
        LogUtil.d("UmengTracker", eventId)
    }
}
