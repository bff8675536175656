package unnamed

import com.cssq.base.config.AppInfo

object ChannelUtil {
    /** The channel the install really came from, or the build channel while it is unknown. */
    fun getRealChannel(): String = AppInfo.realChannel1.value ?: AppInfo.channel
}
