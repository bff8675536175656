/*
 * Permanent head node of a lock-free list: remove() throws and isRemoved always reads false.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

open class LinkedListHead : LockFreeLinkedListNode() {
    override fun remove(): Boolean = throw IllegalStateException("head cannot be removed")

    // The head is never removed
    override val isRemoved: Boolean get() = false
}
