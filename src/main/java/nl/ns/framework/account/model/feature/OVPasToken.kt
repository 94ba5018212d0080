package nl.ns.framework.account.model.feature

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

import nl.ns.framework.json.JsonClass

/**
 * Represents an OV pass token.
 *
 * @property mToken The token value.
 * @property tokenId The ID of the token.
 * @property cardNumber The card number associated with the token.
 * @property expirationDate The expiration date of the token.
 * @property status The status of the token.
 * @property statusDescription The description of the token status.
 * @property deliveryStatus The delivery status of the pass.
 * @property reason The reason associated with the token status.
 */
@JsonClass
data class OVPasToken(
    @SerializedName("mToken")
    val mToken: String,
    @SerializedName("tokenId")
    val tokenId: String? = null,
    @SerializedName("cardNumber")
    val cardNumber: String? = null,
    @SerializedName("expirationDate")
    val expirationDate: LocalDate? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("tokenStatusDescription")
    val statusDescription: TokenStatusDescription? = null,
    @SerializedName("deliveryStatus")
    val deliveryStatus: String? = null,
    @SerializedName("reason")
    val reason: String? = null
)
