/*
 * Sealed, so every subclass is known to this package and module.
 */
package nl.ns.framework.feedback

sealed class EmbeddedProperty<T> {
    abstract val key: String
    abstract val value: T
}
