/*
 * Enumerates four statuses for customer API responses, serializable with kotlinx.serialization.
 */
package nl.ns.lib.mijnns.data.customerapi.response

import kotlinx.serialization.Serializable

@Serializable
enum class Status {
    UNKNOWN,
    PENDING,
    OPT_IN,
    OPT_OUT
}
