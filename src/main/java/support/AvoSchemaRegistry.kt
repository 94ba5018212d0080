/*
 * prepare does nothing, so it may be called any number of times and in any order.
 */
package support

/**
 * Registry of the tracking plan's schemas; the schemas are part of the generated Avo functions,
 * so there is nothing to load before they are used.
 */
object AvoSchemaRegistry {
    fun prepare() = Unit
}
