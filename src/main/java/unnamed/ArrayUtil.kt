/*
 * Converts arrays to Array<Any?>, copying unless exact is set and the runtime type already
 * matches, and builds immutable one-element lists.
 */
package unnamed

import java.util.Arrays
import java.util.Collections

public fun <T> Array<out T>.copyToObjectArray(exact: Boolean): Array<Any?> {
    @Suppress("UNCHECKED_CAST")
    return if (exact && this::class.java == Array<Any?>::class.java) this as Array<Any?>
    else Arrays.copyOf(this, size, Array<Any?>::class.java)
}
public fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)
