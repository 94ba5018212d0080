/*
 * Configure-booking body; title defaults to null, while userDetails is required and read from the
 * JSON key userData.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ConfigureBookingBodyResponse(
    val screenTitle: TextResponse? = null,

    @SerialName("userData")
    val userDetails: UserDetailsResponse,
)
