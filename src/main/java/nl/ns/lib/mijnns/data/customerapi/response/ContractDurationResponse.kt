/*
 * Enumerates contract durations, which kotlinx.serialization matches by each constant's exact
 * name.
 */
package nl.ns.lib.mijnns.data.customerapi.response

import kotlinx.serialization.Serializable

@Serializable
enum class ContractDurationResponse {
    MONTH,

    THREE_MONTHS,

    CONTINUOUS,
    UNKNOWN,
}
