/*
 * Postal address decoded from JSON with kotlinx.serialization; every field except the addition is
 * required, and the addition is read from the JSON key "addition".
 */
package nl.ns.lib.account.data.network.response.accountinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AddressResponse(
	val countryCode: String,
	val city: String,
	val postalCode: String,
	val street: String,
	val houseNumber: Int,
	@SerialName("addition")
	val houseNumberAddition: String? = null
)
