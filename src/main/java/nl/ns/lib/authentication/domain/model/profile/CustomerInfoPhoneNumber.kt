/*
 * Pairs a phone number with its type, mobile or home.
 */
package nl.ns.lib.authentication.domain.model.profile

public data class CustomerInfoPhoneNumber(
    val type: PhoneType,
    val number: String
)
