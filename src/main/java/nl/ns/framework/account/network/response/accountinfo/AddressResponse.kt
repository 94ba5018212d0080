package nl.ns.framework.account.network.response.accountinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "addition" maps to houseNumberAddition, which may be absent.
 */
@Serializable
data class AddressResponse(
    val countryCode: String,
    val city: String,
    val postalCode: String,
    val street: String,
    val houseNumber: Int,
    @SerialName("addition")
    val houseNumberAddition: String? = null,
)
