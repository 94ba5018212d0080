package nl.ns.framework.account.network.response.feature

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A token of an OV-pas; only the token value itself is required.
 */
@Serializable
data class OVPasTokenResponse(
    val mToken: String,
    val tokenId: String? = null,
    val cardNumber: String? = null,
    @Contextual val expirationDate: LocalDate? = null,
    val status: String? = null,
    @SerialName("tokenStatusDescription")
    val statusDescription: TokenStatusDescriptionResponse? = null,
    val deliveryStatus: String? = null,
    val reason: String? = null,
)
