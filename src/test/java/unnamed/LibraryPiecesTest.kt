/*
 * Checks the helpers of package unnamed that run on the plain JVM: the channel factory, exception
 * copying, small holders and delegates, a linked-list head and array helpers. Each piece is built
 * directly, or by reflection where only its class name is used. The tests pin exact class names,
 * messages and toString output, so changing any of these breaks them.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow.DROP_LATEST
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The library pieces in unnamed that need no Android. */
class LibraryPiecesTest {

    /**
     * fill offers 1..n without suspending and counts the accepted sends. drain receives without
     * suspending until nothing is left.
     */
    private fun Channel<Int>.fill(n: Int) = (1..n).count { trySend(it).isSuccess }
    private fun Channel<Int>.drain() = generateSequence { tryReceive().getOrNull() }.toList()

    @Test
    fun createChannelPicksKindByCapacityAndOverflow() {
        assertEquals("RendezvousChannel", createChannel<Int>().javaClass.simpleName)
        // A default capacity with DROP_OLDEST still gets a one-slot ArrayChannel. All three sends
        // succeed and only the last, 3, remains.
        createChannel<Int>(onBufferOverflow = DROP_OLDEST).let {
            assertEquals("ArrayChannel", it.javaClass.simpleName)
            assertEquals(3, it.fill(3)); assertEquals(listOf(3), it.drain())
        }
        assertEquals("ConflatedChannel", createChannel<Int>(CONFLATED).javaClass.simpleName)
        // CONFLATED combined with any overflow other than the default is rejected with exactly
        // this message.
        assertEquals("CONFLATED capacity cannot be used with non-default onBufferOverflow",
            assertThrows(IllegalArgumentException::class.java) { createChannel<Int>(CONFLATED, DROP_LATEST) }.message)
        assertEquals("LinkedListChannel", createChannel<Int>(UNLIMITED).javaClass.simpleName)
        // BUFFERED accepts exactly CHANNEL_DEFAULT_CAPACITY of the 1000 sends and refuses the
        // rest.
        assertEquals(Channel.CHANNEL_DEFAULT_CAPACITY, createChannel<Int>(BUFFERED).fill(1000))
        // BUFFERED with DROP_LATEST keeps a single slot. Of 1, 2 and 3, only the first stays.
        createChannel<Int>(BUFFERED, DROP_LATEST).let { it.fill(3); assertEquals(listOf(1), it.drain()) }
        // Capacity 1 with DROP_OLDEST becomes a ConflatedChannel that keeps the latest of 1, 2 and
        // 3.
        createChannel<Int>(1, DROP_OLDEST).let {
            assertEquals("ConflatedChannel", it.javaClass.simpleName); it.fill(3); assertEquals(listOf(3), it.drain())
        }
        // A fixed capacity of 5 accepts five of nine sends and refuses the other four.
        createChannel<Int>(5).let { assertEquals("ArrayChannel", it.javaClass.simpleName); assertEquals(5, it.fill(9)) }
        val lost = mutableListOf<Int>()
        // Cancelling hands each buffered element to onUndeliveredElement, in send order.
        createChannel<Int>(2, onUndeliveredElement = { lost += it }).apply { fill(2); cancel() }
        assertEquals(listOf(1, 2), lost)
    }

    /**
     * Covers each constructor form tryCopyException may use. The test expects no copy for
     * OtherArgs and OwnField, whose only constructor takes an Int.
     */
    class Both(message: String?, cause: Throwable?) : Exception(message, cause)
    class OnlyCause(cause: Throwable) : Exception(cause)
    class OnlyMessage(message: String?) : Exception(message)
    class NoArgs : Exception()
    class OtherArgs(code: Int) : Exception("code $code")
    class OwnField(val code: Int) : Exception("code $code")
    @OptIn(ExperimentalCoroutinesApi::class)
    class Copyable(private val fail: Boolean) : Exception("copyable"), CopyableThrowable<Copyable> {
        override fun createCopy(): Copyable = if (fail) error("no copy") else Copyable(false)
    }

    @Test
    fun tryCopyExceptionUsesTheConstructorTheRulesPick() {
        val both = Both("m", null)
        // The copy is a new exception with the same message, and the original becomes its cause.
        tryCopyException(both)!!.let { assertTrue(it !== both && it.message == "m" && it.cause === both) }
        val ise = IllegalStateException("ise") // has (), (String), (Throwable) and (String, Throwable): the longest wins
        tryCopyException(ise)!!.let { assertTrue(it.message == "ise" && it.cause === ise) }
        val onlyCause = OnlyCause(RuntimeException("r"))
        assertTrue(tryCopyException(onlyCause)!!.cause === onlyCause)
        val onlyMessage = OnlyMessage("om")
        tryCopyException(onlyMessage)!!.let { assertTrue(it.message == "om" && it.cause === onlyMessage) }
        val noArgs = NoArgs()
        // With only a no-argument constructor, the copy has a null message but still has the
        // original as its cause.
        tryCopyException(noArgs)!!.let { assertTrue(it.message == null && it.cause === noArgs) }
        assertNull(tryCopyException(OtherArgs(1)))
        assertNull(tryCopyException(OwnField(2)))
        assertEquals("copyable", tryCopyException(Copyable(false))!!.message)
        assertNull(tryCopyException(Copyable(true)))
    }

    @Test
    fun holdersAndDelegates() {
        // appendElement's result must be kept. The holder is null when empty, the bare element
        // after one append, and a list after more.
        var acc = ListAccumulator<String>()
        assertEquals("ListAccumulator(holder=null)", acc.toString())
        acc = acc.appendElement("a")
        assertEquals("ListAccumulator(holder=a)", acc.toString())
        acc = acc.appendElement("b").appendElement("c")
        assertEquals("ListAccumulator(holder=[a, b, c])", acc.toString())

        // NotNullVar is built by reflection through its no-argument constructor, made accessible
        // first.
        @Suppress("UNCHECKED_CAST")
        val notNull = Class.forName("unnamed.NotNullVar").getDeclaredConstructor().apply { isAccessible = true }
            .newInstance() as ReadWriteProperty<Any?, String>
        val prop = ::marker
        // Reading before any set throws, and the message names the property. Later sets overwrite
        // each other, so the last value wins.
        assertEquals("Property marker should be initialized before get.",
            assertThrows(IllegalStateException::class.java) { notNull.getValue(null, prop) }.message)
        notNull.setValue(null, prop, "x"); notNull.setValue(null, prop, "y")
        assertEquals("y", notNull.getValue(null, prop))

        // The EmptyMap singleton equals and hashes like an empty HashMap and answers every lookup
        // as absent. Deserialized, it comes back as the very same instance.
        val empty = Class.forName("unnamed.EmptyMap").getField("INSTANCE").get(null) as Map<*, *>
        assertTrue(empty == HashMap<Any, Any>() && empty.hashCode() == HashMap<Any, Any>().hashCode() && empty.toString() == "{}")
        assertFalse(empty == mapOf(1 to 2) || empty.containsKey(1) || empty[1] != null || empty.isNotEmpty())
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(empty) }.toByteArray()
        assertSame(empty, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())

        InitializedLazy("v").let { assertTrue(it.isInitialized() && it.value == "v" && it.toString() == "v") }
        val context = Dispatchers.Unconfined
        ContextScope(context).let { assertSame(context, it.coroutineContext); assertEquals("CoroutineScope(coroutineContext=Dispatchers.Unconfined)", it.toString()) }

        val cause = Exception("x")
        ThrowableState(cause).let {
            assertFalse(it.isHandled)
            // markHandled returns true only on the call that flips the flag. Created already
            // handled, it returns false at once.
            assertTrue(it.markHandled()); assertFalse(it.markHandled()); assertTrue(it.isHandled)
            assertEquals("ThrowableState[java.lang.Exception: x]", it.toString())
        }
        assertFalse(ThrowableState(cause, handled = true).markHandled())
    }

    /**
     * Used only as the property reference passed to the delegate.
     */
    private var marker: String = ""

    @Test
    fun listHeadAndArrays() {
        val head = LinkedListHead()
        val node = LockFreeLinkedListNode()
        // The added node becomes the head's next node. The head refuses remove() with
        // IllegalStateException and stays unremoved, while the node itself can be removed.
        head.addLast(node)
        assertSame(node, head.nextNode)
        assertThrows(IllegalStateException::class.java) { head.remove() }
        assertFalse(head.isRemoved)
        assertTrue(node.remove())

        val objects = arrayOf<Any?>("a", 1)
        // With true, an Object array comes back as is. With false, it is copied. A String array is
        // turned into an Object array with the same contents.
        assertSame(objects, objects.copyToObjectArray(true))
        objects.copyToObjectArray(false).let { assertNotSame(objects, it); assertTrue(it.contentEquals(objects)) }
        val strings = arrayOf("a", "b")
        strings.copyToObjectArray(true).let { assertEquals(Array<Any?>::class.java, it.javaClass); assertTrue(it.contentEquals(strings)) }
        // singletonListOf gives a one-element list that throws on add.
        val one = singletonListOf("s")
        assertEquals(listOf("s"), one)
        assertThrows(UnsupportedOperationException::class.java) { (one as MutableList<String>).add("t") }
    }
}
