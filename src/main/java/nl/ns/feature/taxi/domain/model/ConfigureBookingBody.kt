/*
 * Models a booking configuration screen: an optional title over user details made of a header, an
 * optional introduction, a card of text lines and phone-number settings with a digit limit.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class ConfigureBookingBody(
    val screenTitle: String? = null,
    val userDetails: UserDetails
) : Serializable {

    data class UserDetails(
        val header: String,
        val introduction: String?,
        val card: Card,
        val phoneNumber: PhoneNumber
    )

    data class Card(
        val header: String,
        val body: List<String>
    )

    data class PhoneNumber(
        val header: String,
        val maxNumberOfDigits: Int
    )
}
