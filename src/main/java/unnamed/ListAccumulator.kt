package unnamed

import kotlinx.coroutines.ASSERTIONS_ENABLED

/**
 * Holds no element, a single element, or an ArrayList of elements,
 * so that no list is allocated for fewer than two elements.
 */
@Suppress("UNCHECKED_CAST")
@JvmInline
value class ListAccumulator<E>(private val holder: Any? = null) {

    fun appendElement(element: E): ListAccumulator<E> {
        // A list element would look like the holder's own ArrayList, so it is refused.
        if (ASSERTIONS_ENABLED && element is List<*>) throw AssertionError() // sanity check
        return when (holder) {
            null -> ListAccumulator(element)
            is ArrayList<*> -> {
                (holder as ArrayList<E>).add(element)
                ListAccumulator(holder)
            }
            else -> {
                // The second element promotes the held value into a list, keeping order.
                val list = ArrayList<E>(4)
                list.add(holder as E)
                list.add(element)
                ListAccumulator(list)
            }
        }
    }
}
