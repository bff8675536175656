/*
 * Maps any Throwable to null and ignores its input.
 */
package unnamed

internal object NullThrowableMapper : Function1<Throwable, Throwable?> {
    override fun invoke(e: Throwable): Throwable? = null
}
