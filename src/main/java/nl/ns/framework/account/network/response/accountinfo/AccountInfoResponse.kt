package nl.ns.framework.account.network.response.accountinfo

import java.time.LocalDate
import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * The consumer's account info as the account API reads and patches it. A blank insertion is kept
 * as sent; the mapper drops it.
 */
@JsonClass
@Serializable
data class AccountInfoResponse(
    val nsr: String,
    val initials: String,
    val firstName: String? = null,
    val insertion: String? = null,
    val lastName: String,
    val emailAddress: String,
    val sex: SexResponse = SexResponse.UNKNOWN,
    @Serializable(with = LocalDateSerializer::class)
    val birthDate: LocalDate? = null,
    val address: AddressResponse? = null,
    val phoneNumbers: PhoneNumbersResponse? = null,
)
