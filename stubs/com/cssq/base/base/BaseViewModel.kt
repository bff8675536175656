// Stand-in for the base library's BaseViewModel (com.cssq.base, not served): a ViewModel that owns
// the repository named by its type argument, created on first use (a Kotlin object is used as it
// is; a class through its no-argument constructor; BaseRepository itself gives an empty one).
package com.cssq.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.Modifier

open class BaseViewModel<R : BaseRepository> : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val repository: R by lazy { createRepository() as R }

    private fun createRepository(): BaseRepository {
        val cls = findTypeArgument(javaClass, BaseRepository::class.java)
        if (cls == null || cls.isInterface || Modifier.isAbstract(cls.modifiers)) {
            return object : BaseRepository {}
        }
        val instance = try {
            cls.getDeclaredField("INSTANCE").takeIf { Modifier.isStatic(it.modifiers) }?.get(null)
        } catch (e: NoSuchFieldException) {
            null
        }
        if (instance is BaseRepository) return instance
        val constructor = cls.getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance() as BaseRepository
    }
}
