/*
 * Serialized passenger data from the API. Subtitle, text and the restricted target group check may
 * be left out of the response and then default to null.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PassengerResponse(
    val id: String,
    val title: String,
    val subTitle: String? = null,
    val text: String? = null,
    val audience: String,
    val initials: PassengerDetailResponse,
    val surname: PassengerDetailResponse,
    val restrictedTargetGroupCheck: RestrictedTargetGroupCheckResponse? = null,
)
