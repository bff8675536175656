package unnamed

import kotlinx.coroutines.channels.ArrayChannel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.channels.BufferOverflow.SUSPEND
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CHANNEL_DEFAULT_CAPACITY
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.channels.ConflatedChannel
import kotlinx.coroutines.channels.LinkedListChannel
import kotlinx.coroutines.channels.RendezvousChannel

/**
 * Creates a channel with the specified buffer capacity (or without a buffer by default).
 * See [Channel] interface documentation for details.
 *
 * @param capacity either a positive value for the requested channel capacity or one of the constants defined in [Channel.Factory].
 * @param onBufferOverflow configures an action on buffer overflow (optional, defaults to
 *   [SUSPEND][BufferOverflow.SUSPEND], supported only when `capacity >= 0` or `capacity == Channel.CONFLATED`,
 *   implicitly creates a channel with at least one buffered element).
 * @param onUndeliveredElement an optional function that will be called if element was sent to this channel,
 *   but was not ultimately delivered, because the channel was [closed][SendChannel.close] or
 *   [cancelled][ReceiveChannel.cancel], or one of its [receive][ReceiveChannel.receive] or [send][SendChannel.send]
 *   operations threw an exception. Note, that if some resource is associated with the element of this channel,
 *   then this function should be used to release that resource.
 */
public fun <E> createChannel(
    capacity: Int = RENDEZVOUS,
    onBufferOverflow: BufferOverflow = SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
    when (capacity) {
        // Without a buffer only SUSPEND can apply. Other policies need a slot to drop from, so a
        // one-element array channel is used.
        RENDEZVOUS ->
            if (onBufferOverflow == SUSPEND)
                RendezvousChannel(onUndeliveredElement)
            else ArrayChannel(1, onBufferOverflow, onUndeliveredElement)
        CONFLATED -> {
            // A conflated channel already keeps only the newest element, so any other policy would
            // contradict it.
            require(onBufferOverflow == SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel(onUndeliveredElement)
        }
        // onBufferOverflow is ignored because an unlimited buffer never overflows.
        UNLIMITED ->
            LinkedListChannel(onUndeliveredElement)
        // With a dropping policy the default-sized buffer shrinks to a single element.
        BUFFERED ->
            ArrayChannel(
                if (onBufferOverflow == SUSPEND) CHANNEL_DEFAULT_CAPACITY else 1,
                onBufferOverflow, onUndeliveredElement
            )
        else -> {
            // One slot with DROP_OLDEST behaves exactly like conflation, so the specialised
            // channel is used.
            if (capacity == 1 && onBufferOverflow == DROP_OLDEST)
                ConflatedChannel(onUndeliveredElement)
            else
                ArrayChannel(capacity, onBufferOverflow, onUndeliveredElement)
        }
    }
