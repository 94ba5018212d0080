package nl.ns.framework.account.network.response.accountinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "addition" maps to houseNumberAddition; any part may be absent.
 */
@Serializable
data class AddressResponse(
    val countryCode: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val street: String? = null,
    val houseNumber: Int? = null,
    @SerialName("addition")
    val houseNumberAddition: String? = null,
)
