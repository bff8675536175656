/*
 * Provides one shared read-only map that holds nothing, so every lookup reports absence.
 */
package unnamed

import java.io.Serializable

/**
 * An empty read-only map without any elements.
 */
internal object EmptyMap : Map<Any?, Nothing>, Serializable {
    private const val serialVersionUID: Long = 8246714829545688274

    /**
     * Equals any empty map whatever its class, so the hash must be 0, the hash every empty map
     * has.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"
    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null
    override val keys: Set<Any?> get() = emptySet()
    override val values: Collection<Nothing> get() = emptyList()
    override val entries: Set<Map.Entry<Any?, Nothing>> get() = emptySet()

    /**
     * Deserializing returns the existing object rather than a new instance, so only one EmptyMap
     * exists.
     */
    private fun readResolve(): Any = EmptyMap
}
