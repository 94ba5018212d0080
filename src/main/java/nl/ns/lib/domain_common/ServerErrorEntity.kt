/*
 * Closed set of server failures; Unknown keeps the caught throwable, while the other cases carry
 * no data.
 */
package nl.ns.lib.domain_common

sealed interface ServerErrorEntity : ErrorEntity {
    data object NotFound : ServerErrorEntity
    data object ServiceUnavailable : ServerErrorEntity
    data object Network : ServerErrorEntity
    data object InvalidResponse : ServerErrorEntity
    data class Unknown(val throwable: Throwable) : ServerErrorEntity
}
