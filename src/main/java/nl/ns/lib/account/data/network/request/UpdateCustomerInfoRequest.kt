package nl.ns.lib.account.data.network.request

import kotlinx.serialization.Serializable
import nl.ns.lib.account.data.network.response.customerinfo.CustomerInfoPhoneNumberResponse

/**
 * The address and phone fields of a consumer account that the PATCH call changes.
 */
@Serializable
internal data class UpdateCustomerInfoRequest(
    val street: String? = null,
    val housenumber: String? = null,
    val housenumberAddition: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val phoneNumbers: List<CustomerInfoPhoneNumberResponse> = emptyList(),
)
