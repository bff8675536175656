package unnamed

/**
 * Something that hands out an int: b() gives the value, a() lets the source let go of it.
 */
internal interface IntSource {
    fun b(): Int
    fun a()
}
