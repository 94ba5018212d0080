/*
 * Decodes a card JSON object into one of three subtypes, chosen by its "cardType" value; the date
 * fields need contextual serializers registered in the Json module.
 */
package nl.ns.framework.account.network.response.feature

import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("cardType")
sealed class ConsumerCardResponse {

    /**
     * Chosen for "CONSUMER"; expired and couplingId have no defaults, so decoding fails if they
     * are absent.
     */
    @Serializable
    @SerialName("CONSUMER")
    data class ConsumerChipCardResponse(
        val engravedId: String,
        @Contextual val expirationDate: LocalDate? = null,
        val expired: Boolean,
        val alias: String? = null,
        val couplingId: String,
    ) : ConsumerCardResponse()

    @Serializable
    @SerialName("EMV")
    data class ConsumerEMVResponse(
        val couplingId: String,
        val xTat: String,
        val alias: String? = null,
    ) : ConsumerCardResponse()

    /**
     * Unlike its siblings, alias is required here; missing tokens decode as an empty list.
     */
    @Serializable
    @SerialName("OVPAS_CONSUMER")
    data class ConsumerOVPasResponse(
        val couplingId: String,
        val alias: String,
        @Contextual val coupledAt: ZonedDateTime? = null,
        val tokens: List<OVPasTokenResponse> = emptyList(),
    ) : ConsumerCardResponse()
}
