package nl.ns.framework.storage.cache

/**
 * Annotation to mark Class as cached object.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class CachedClass
