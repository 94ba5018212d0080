/*
 * Decodes consumer-card JSON into a sealed hierarchy with kotlinx.serialization, where the
 * "cardType" value picks the subclass to build. The DateTime fields are contextual, so the Json
 * instance must register a DateTime serializer before decoding.
 */
package nl.ns.lib.account.data.network.response.feature

import hirondelle.date4j.DateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("cardType")
sealed class ConsumerCardResponse {
    /**
     * encryptedChipId is a var, so it can be set after decoding, unlike the other fields.
     */
    @Serializable
    @SerialName("CONSUMER")
    data class ConsumerChipCardResponse(
        val engravedId: String,
        @Contextual val expirationDate: DateTime? = null,
        val expired: Boolean,
        var encryptedChipId: String? = null,
        val alias: String? = null,
        val couplingId: String
    ) : ConsumerCardResponse()

    /**
     * A missing tokens field decodes to an empty list rather than failing.
     */
    @Serializable
    @SerialName("OVPAS_CONSUMER")
    data class ConsumerOVPasResponse(
        val couplingId: String,
        val alias: String,
        @Contextual val coupledAt: DateTime? = null,
        val tokens: List<OVPasToken> = emptyList()
    ) : ConsumerCardResponse()

    @Serializable
    @SerialName("EMV")
    data class ConsumerEMVResponse(
        val couplingId: String,
        val xTat: String,
        val alias: String? = null,
    ) : ConsumerCardResponse()

    /**
     * This is not a card subtype; it is only used inside the tokens list of ConsumerOVPasResponse.
     */
    @Serializable
    data class OVPasToken(
        val mToken: String,
        val cardNumber: String,
        val tokenId: String? = null,
        @Contextual val expirationDate: DateTime? = null,
        val status: String? = null,
        val deliveryStatus: String? = null,
        val reason: String? = null
    )
}
