/*
 * Declares one conversion from any Throwable to an ErrorEntity.
 */
package nl.ns.lib.domain_common

interface ErrorConverter {
    fun getError(throwable: Throwable): ErrorEntity
}
