/*
 * Travel assistance info; decoding fails without tripRequestId, while the link may be absent.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TravelAssistanceInfoResponse(
    val termsAndConditionsLink: String? = null,
    val tripRequestId: Int
)
