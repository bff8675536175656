package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.internal.ANDROID_DETECTED
import kotlinx.coroutines.internal.CtorCache

/**
 * If reflection fails this is -1, which no count or the 0 default can match, so nothing is copied.
 */
private val throwableFieldsCount = instanceFieldsCountOrDefault(Throwable::class.java, -1)

// Cache of copiers per exception class; falls back to WeakMapCtorCache when the check fails
private val ctorCache: CtorCache = try {
    if (ANDROID_DETECTED) WeakMapCtorCache else ClassValueCtorCache
} catch (e: Throwable) {
    WeakMapCtorCache
}

/**
 * Copiers kept in a weak map under a read-write lock; works where ClassValue does not (Android).
 */
private object WeakMapCtorCache : CtorCache() {
    private val lock = ReentrantReadWriteLock()
    private val copiers = WeakHashMap<Class<out Throwable>, (Throwable) -> Throwable?>()

    override fun get(key: Class<out Throwable>): (Throwable) -> Throwable? {
        lock.read { copiers[key]?.let { return it } }
        return lock.write { copiers.getOrPut(key) { buildCopier(key) } }
    }
}

/**
 * Copiers kept with each class through ClassValue, so they go away with the class.
 */
private object ClassValueCtorCache : CtorCache() {
    private val copiers = object : ClassValue<(Throwable) -> Throwable?>() {
        @Suppress("UNCHECKED_CAST")
        override fun computeValue(type: Class<*>): (Throwable) -> Throwable? =
            buildCopier(type as Class<out Throwable>)
    }

    override fun get(key: Class<out Throwable>): (Throwable) -> Throwable? = copiers.get(key)
}

/**
 * Returns a function that creates a copy of an exception of the given class,
 * or returns null when no copy can be made.
 */
fun <E : Throwable> copierFor(clazz: Class<E>): (Throwable) -> Throwable? = buildCopier(clazz)

private fun <E : Throwable> buildCopier(clazz: Class<E>): (Throwable) -> Throwable? {
    val nullResult = NullThrowableMapper
    // Classes that declare instance fields of their own are not copied
    if (throwableFieldsCount != instanceFieldsCountOrDefault(clazz, 0)) {
        return nullResult
    }
    // Constructors with more parameters are tried first
    for (constructor in clazz.constructors.sortedByDescending { it.parameterTypes.size }) {
        val copier = copierForConstructor(constructor)
        if (copier != null) {
            return copier
        }
    }
    return nullResult
}

private fun copierForConstructor(constructor: Constructor<*>): ((Throwable) -> Throwable?)? {
    val parameterTypes = constructor.parameterTypes
    return when (parameterTypes.size) {
        // This copy drops the message; the original is attached only as the cause.
        0 -> { e: Throwable ->
            runCatching {
                (constructor.newInstance() as Throwable).also { it.initCause(e) }
            }.getOrNull()
        }
        1 -> when (parameterTypes[0]) {
            Throwable::class.java -> { e: Throwable ->
                runCatching { constructor.newInstance(e) as Throwable }.getOrNull()
            }
            // initCause throws if the constructor already set a cause, and runCatching turns that
            // into null.
            String::class.java -> { e: Throwable ->
                runCatching {
                    (constructor.newInstance(e.message) as Throwable).also { it.initCause(e) }
                }.getOrNull()
            }
            else -> null
        }
        // Only the (String, Throwable) order is used; message and cause go straight in.
        2 -> if (parameterTypes[0] == String::class.java && parameterTypes[1] == Throwable::class.java) {
            { e: Throwable ->
                runCatching { constructor.newInstance(e.message, e) as Throwable }.getOrNull()
            }
        } else {
            null
        }
        else -> null
    }
}

// Counts the non-static fields declared by the class and all its superclasses
private fun instanceFieldsCount(clazz: Class<*>, accumulator: Int = 0): Int {
    var current: Class<*> = clazz
    var total = accumulator
    while (true) {
        var instanceFields = 0
        for (field in current.declaredFields) {
            if (!Modifier.isStatic(field.modifiers)) {
                instanceFields++
            }
        }
        total += instanceFields
        // Object has no superclass, which ends the walk with the total.
        current = current.superclass ?: return total
    }
}

private fun instanceFieldsCountOrDefault(clazz: Class<*>, defaultValue: Int): Int {
    // Any reflection error gives defaultValue instead of propagating.
    return runCatching { instanceFieldsCount(clazz) }.getOrDefault(defaultValue)
}

/**
 * Tries to copy the exception; returns null when it can't be copied.
 */
@Suppress("UNCHECKED_CAST")
fun <E : Throwable> tryCopyException(exception: E): E? {
    if (exception is CopyableThrowable<*>) {
        // Any throw from createCopy() yields null instead of escaping.
        return runCatching { exception.createCopy() }.getOrNull() as E?
    }
    return ctorCache.get(exception.javaClass).invoke(exception) as E?
}
