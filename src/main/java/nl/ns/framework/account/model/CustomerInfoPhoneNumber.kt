/*
 * Pairs a number string with its PhoneType, as listed in CustomerInfo.phoneNumbers.
 */
package nl.ns.framework.account.model

data class CustomerInfoPhoneNumber(
    val type: PhoneType,
    val number: String,
)
