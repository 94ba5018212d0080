package nl.ns.lib.data_common

/**
 * Generic mapper interface
 */
interface Mapper<in T, out S> {
    /**
     * Converts one input value into one output value.
     */
    fun map(data: T): S
}
