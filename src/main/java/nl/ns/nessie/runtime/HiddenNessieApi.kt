package nl.ns.nessie.runtime

/**
 * Marks Nessie API that is public for technical reasons only and is not part of the documented
 * surface.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class HiddenNessieApi
