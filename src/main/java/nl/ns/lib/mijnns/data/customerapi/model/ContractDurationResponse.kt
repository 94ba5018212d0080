/*
 * Serializable contract-duration values as received, including an UNKNOWN fallback.
 */
package nl.ns.lib.mijnns.data.customerapi.model

import kotlinx.serialization.Serializable

@Serializable
internal enum class ContractDurationResponse {
    MONTH,
    THREE_MONTHS,
    CONTINUOUS,
    UNKNOWN
}
