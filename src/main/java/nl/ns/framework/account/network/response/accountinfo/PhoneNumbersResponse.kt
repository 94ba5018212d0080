/*
 * Both numbers may be absent. The JSON key private is a Kotlin keyword, so the property name is
 * backticked.
 */
package nl.ns.framework.account.network.response.accountinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumbersResponse(
    val mobile: String? = null,
    @SerialName("private")
    val `private`: String? = null,
)
