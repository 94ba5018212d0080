/*
 * Serializable travel assistance details; tripRequestId has no default, so decoding fails when
 * that key is missing.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TravelAssistanceInfoResponse(
    val termsAndConditionsLink: String? = null,
    val tripRequestId: Int
)
