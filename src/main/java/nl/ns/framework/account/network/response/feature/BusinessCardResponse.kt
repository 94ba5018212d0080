/*
 * Maps business card entries from a JSON response into one of two card shapes using
 * kotlinx.serialization. The "cardType" field chooses the subclass, and the date fields rely on
 * contextual serializers that the Json instance must supply.
 */
package nl.ns.framework.account.network.response.feature

import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Sealed, so these two subclasses are the only card types.
 */
@Serializable
@JsonClassDiscriminator("cardType")
sealed class BusinessCardResponse {

    /**
     * Used for cardType "BUSINESS". Only engravedId and expired must be present; every other field
     * falls back to its default.
     */
    @Serializable
    @SerialName("BUSINESS")
    data class BusinessChipCardResponse(
        val engravedId: String,
        @Contextual val expirationDate: LocalDate? = null,
        val expired: Boolean,
        val alias: String? = null,
        val couplingId: String? = null,
        val cardHolderName: String? = null,
        val isNsGo: Boolean = false,
        val availableProducts: List<AvailableProductResponse> = emptyList()
    ) : BusinessCardResponse()

    /**
     * Used for cardType "OVPAS_BUSINESS". Unlike the chip card, couplingId and alias are required
     * here.
     */
    @Serializable
    @SerialName("OVPAS_BUSINESS")
    data class BusinessOVPasResponse(
        val couplingId: String,
        val alias: String,
        @Contextual val coupledAt: ZonedDateTime? = null,
        val tokens: List<OVPasTokenResponse> = emptyList(),
        val isNsGo: Boolean = false,
        val availableProducts: List<AvailableProductResponse> = emptyList()
    ) : BusinessCardResponse()
}
