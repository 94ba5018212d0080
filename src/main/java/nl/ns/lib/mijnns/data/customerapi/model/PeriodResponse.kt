/*
 * Serializable price-period values as received, including an UNKNOWN fallback.
 */
package nl.ns.lib.mijnns.data.customerapi.model

import kotlinx.serialization.Serializable

@Serializable
enum class PeriodResponse {
    YEAR,
    MONTH,
    UNKNOWN
}
