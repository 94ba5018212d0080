/*
 * Models the consumer cards of an account as three JSON data classes. They share a couplingId, an
 * alias and a type tag. Each subclass fixes its own tag in its body, so the tag always matches the
 * concrete class.
 */
package nl.ns.framework.account.model.feature

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

import nl.ns.framework.json.JsonClass

@JsonClass
sealed class ConsumerCard : GenericCard {
    /**
     * Only ConsumerOVChipCard keeps this nullable. The other two subclasses require a non-null
     * String.
     */
    abstract val couplingId: String?
    abstract val serializationType: ConsumerCardType
    /**
     * Required and non-null only in ConsumerOVPas. Elsewhere it defaults to null.
     */
    abstract val alias: String?

    @JsonClass
    enum class ConsumerCardType {
        // Each wire name equals its constant's name.
        @SerializedName("ConsumerOVChipCard")
        ConsumerOVChipCard,

        @SerializedName("EMVCard")
        EMVCard,

        @SerializedName("ConsumerOVPas")
        ConsumerOVPas
    }

    @JsonClass
    data class ConsumerEMVCard(
        @SerializedName("xTat")
        val xTat: String,
        @SerializedName("couplingId")
        override val couplingId: String,
        @SerializedName("alias")
        override val alias: String? = null
    ) : ConsumerCard() {
        /**
         * Set in the body rather than the constructor, so callers can't pass a different value.
         */
        @SerializedName("serializationType")
        override val serializationType: ConsumerCardType = ConsumerCardType.EMVCard
    }

    /**
     * A card built without tokens gets an empty list, not null.
     */
    @JsonClass
    data class ConsumerOVPas(
        @SerializedName("couplingId")
        override val couplingId: String,
        @SerializedName("alias")
        override val alias: String,
        @SerializedName("tokens")
        val tokens: List<OVPasToken> = emptyList()
    ) : ConsumerCard() {
        @SerializedName("serializationType")
        override val serializationType: ConsumerCardType = ConsumerCardType.ConsumerOVPas
    }

    @JsonClass
    data class ConsumerOVChipCard(
        @SerializedName("engravedId")
        val engravedId: String,
        @SerializedName("expired")
        val expired: Boolean,
        @SerializedName("expirationDate")
        val expirationDate: LocalDate? = null,
        @SerializedName("couplingId")
        override val couplingId: String? = null,
        @SerializedName("alias")
        override val alias: String? = null
    ) : ConsumerCard() {
        @SerializedName("serializationType")
        override val serializationType: ConsumerCardType = ConsumerCardType.ConsumerOVChipCard
    }
}
