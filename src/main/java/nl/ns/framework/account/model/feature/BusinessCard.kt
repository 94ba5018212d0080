/*
 * Models business cards as a sealed hierarchy with two subtypes whose properties map to JSON
 * fields through @SerializedName. Each subtype fills the shared identifier from its own key field.
 * Each also fixes serializationType to its matching BusinessCardType constant, so the serialized
 * output names the subtype. OV-chip cards carry engraving, expiry and holder data, while OV-pas
 * cards carry tokens.
 */
package nl.ns.framework.account.model.feature

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

import nl.ns.framework.json.JsonClass

@JsonClass
sealed class BusinessCard : GenericCard {
    /**
     * Nullable at this level because only BusinessOVPas makes couplingId and alias mandatory.
     */
    abstract val couplingId: String?
    abstract val alias: String?

    @JsonClass
    data class BusinessOVChipCard(
        @SerializedName("engravedId")
        val engravedId: String,

        @SerializedName("expirationDate")
        val expirationDate: LocalDate? = null,

        @SerializedName("expired")
        val expired: Boolean,

        @SerializedName("cardHolderName")
        val cardHolderName: String? = null,

        @SerializedName("availableProducts")
        override val availableProducts: List<AvailableProduct> = emptyList(),

        @SerializedName("isNsGo")
        override val isNsGo: Boolean,

        @SerializedName("alias")
        override val alias: String? = null,

        @SerializedName("couplingId")
        override val couplingId: String? = null,
    ) : BusinessCard() {
        // Chip cards are identified by their engraved number. BusinessOVPas uses couplingId
        // instead.
        override val identifier = engravedId

        // Initialized per subtype rather than passed in, so callers cannot set a mismatched type.
        @SerializedName("serializationType")
        override val serializationType = BusinessCardType.BusinessOVChipCard
    }

    @JsonClass
    enum class BusinessCardType {
        @SerializedName("BusinessOVChipCard")
        BusinessOVChipCard,

        @SerializedName("BusinessOVPas")
        BusinessOVPas,
    }

    @JsonClass
    data class BusinessOVPas(
        @SerializedName("couplingId")
        override val couplingId: String,

        @SerializedName("alias")
        override val alias: String,

        @SerializedName("tokens")
        val tokens: List<OVPasToken> = emptyList(),

        @SerializedName("isNsGo")
        override val isNsGo: Boolean = false,

        @SerializedName("availableProducts")
        override val availableProducts: List<AvailableProduct> = emptyList(),
    ) : BusinessCard() {
        override val identifier = couplingId

        @SerializedName("serializationType")
        override val serializationType = BusinessCardType.BusinessOVPas
    }

    abstract val availableProducts: List<AvailableProduct>
    /**
     * Never null for either subtype, being copied from engravedId or couplingId.
     */
    abstract val identifier: String
    abstract val isNsGo: Boolean
    abstract val serializationType: BusinessCardType
}
