package unnamed

/**
 * A row of the letter-indexed app list: the data and the index letter ("A" to "Z", or "#")
 * it is filed under. The letter is also the row's group title.
 */
class AppIndexItem<T> {
    var data: T? = null
    var letter: String = "#"

    val title: String
        get() = letter
}
