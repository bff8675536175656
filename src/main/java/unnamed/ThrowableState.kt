package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * A container for a [cause] with a flag to indicate that exception was handled by a coroutine handler.
 */
open class ThrowableState(val cause: Throwable, handled: Boolean = false) {
    /**
     * This is an Int rather than a Boolean so the field updater can compare-and-set it. 1 means
     * handled.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0
    val isHandled: Boolean get() = _handled != 0
    /**
     * Returns true only for the caller that changes 0 to 1; later calls return false.
     */
    fun markHandled(): Boolean = HANDLED.compareAndSet(this, 0, 1)
    override fun toString(): String = "${this::class.java.simpleName}[$cause]"

    private companion object {
        @JvmField val HANDLED = AtomicIntegerFieldUpdater.newUpdater(ThrowableState::class.java, "_handled")
    }
}
