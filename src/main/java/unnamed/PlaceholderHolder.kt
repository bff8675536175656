/*
 * Declares an open class with no members or constructor parameters, which subclasses can extend.
 */
package unnamed

internal open class PlaceholderHolder
