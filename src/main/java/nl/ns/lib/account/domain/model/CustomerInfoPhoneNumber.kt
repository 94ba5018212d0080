/*
 * Pairs one phone number string with its PhoneType, as listed in customer records.
 */
package nl.ns.lib.account.domain.model

import nl.ns.framework.account.model.PhoneType

data class CustomerInfoPhoneNumber(
    val type: PhoneType,
    val number: String,
)
