package nl.ns.framework.json

/**
 * Marks a class that is read from or written to JSON, so its members keep their names.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonClass
