// Part of the stand-in for the base library (com.cssq.base, not served): reads the class given as
// a type argument to a generic base class (view model of a screen, repository of a view model).
package com.cssq.base.base

import java.lang.reflect.ParameterizedType

/** The first type argument of cls or one of its superclasses that is a subclass of bound, else null. */
internal fun findTypeArgument(cls: Class<*>, bound: Class<*>): Class<*>? {
    var current: Class<*>? = cls
    while (current != null && current != Any::class.java) {
        val type = current.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                val raw = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (raw != null && bound.isAssignableFrom(raw)) return raw
            }
        }
        current = current.superclass
    }
    return null
}
