/*
 * Optional mobile and private phone numbers decoded from JSON; each may be absent, in which case
 * it becomes null.
 */
package nl.ns.lib.account.data.network.response.accountinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PhoneNumbersResponse(
	val mobile: String? = null,
	@SerialName("private")
	val `private`: String? = null
)
