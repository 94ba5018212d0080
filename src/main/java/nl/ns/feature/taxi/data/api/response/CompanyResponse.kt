/*
 * Decodes a company's name and phone number; both keys are required and must be non-null.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CompanyResponse(
    @SerialName("name")
    val name: String,
    @SerialName("phoneNumber")
    val phoneNumber: String,
)
