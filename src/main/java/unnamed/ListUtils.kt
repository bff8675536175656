package unnamed

object ListUtils {
    /** A new list holding the collection's elements in iteration order. */
    fun <T> toList(collection: Collection<T>): List<T> = ArrayList(collection)

    fun <T> listOf(array: Array<T>): List<T> = array.toList()
}
