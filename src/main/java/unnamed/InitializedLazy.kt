package unnamed

import java.io.Serializable

/**
 * A Lazy whose value is given up front, so it always reports initialized.
 */
class InitializedLazy<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    /**
     * Returns a string representation of instance.
     */
    override fun toString(): String = value.toString()
}
