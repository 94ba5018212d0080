package nl.ns.framework.account.network.response.customerinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * One profile of the customer as the customer API returns it. Only the phone numbers and the
 * registration permission have defaults besides the optional fields; birthday is an ISO date.
 */
@JsonClass
@Serializable
data class CustomerInfoResponse(
    val type: CustomerTypeResponse? = null,
    val nsr: Int? = null,
    val gender: GenderResponse? = null,
    val firstName: String? = null,
    @SerialName("tussenvoegsel")
    val prefix: String? = null,
    val initials: String? = null,
    val lastName: String? = null,
    val name: String? = null,
    val birthday: String? = null,
    val street: String? = null,
    val housenumber: String? = null,
    val housenumberAddition: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val emailaddress: String? = null,
    val phoneNumbers: List<CustomerInfoPhoneNumberResponse> = emptyList(),
    val contactPersonName: String? = null,
    val contactPersonPhoneNumber: String? = null,
    val registrationPermission: Boolean = false,
    val accountPermissions: List<AccountPermissionResponse>? = null,
)
