/*
 * Serializable payment-frequency values as received, including an UNKNOWN fallback.
 */
package nl.ns.lib.mijnns.data.customerapi.model

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentFrequencyResponse {
    YEARLY,
    MONTHLY,
    ONCE,
    UNKNOWN
}
