/*
 * Implements IntSource by returning the stored Int from b(); a() does nothing.
 */
package unnamed

internal class IntValueHolder(private val value: Int) : IntSource {
    override fun b(): Int = value
    override fun a() {}
}
