/*
 * Holds the user-details screen content decoded from serialized JSON.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

/**
 * Title and introduction may be absent, but a missing header, card or phoneNumber fails decoding.
 */
@Serializable
data class UserDetailsResponse(
    val screenTitle: TextResponse? = null,
    val header: TextResponse,
    val introduction: TextResponse? = null,
    val card: CardResponse,
    val phoneNumber: PhoneNumberResponse
)
