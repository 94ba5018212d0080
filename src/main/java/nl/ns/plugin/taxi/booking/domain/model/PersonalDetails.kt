/*
 * Combines a title, an optional subtitle, a Card and a PhoneNumber.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class PersonalDetails(
    val title: String,
    val subTitle: String?,
    val card: Card,
    val phoneNumber: PhoneNumber,
)
