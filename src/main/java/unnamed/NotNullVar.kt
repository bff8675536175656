package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property delegate that requires a value to be initialized before it can be read.
 *
 * If the value is read before being initialized, an [IllegalStateException] is thrown.
 */
private class NotNullVar<T : Any>() : ReadWriteProperty<Any?, T> {
    /**
     * Null means not yet set. Because T is non-null, a value once set can never be cleared.
     */
    private var value: T? = null

    public override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    /**
     * May be set any number of times; the last write wins.
     */
    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
