/*
 * Models the kinds of consumer cards an account can hold as a sealed hierarchy of Gson-annotated
 * data classes. Each subtype sets serializationType to its own ConsumerCardType by default, so its
 * JSON form names the kind of card. The shared couplingId and alias are declared abstract here and
 * overridden in each subtype with its own nullability.
 */
package nl.ns.lib.account.domain.model.feature

import com.google.gson.annotations.SerializedName

import hirondelle.date4j.DateTime

import nl.ns.framework.json.JsonClass

@JsonClass
sealed class ConsumerCard: GenericCard {
    /**
     * Declared nullable so ConsumerOVChipCard can leave it null, while ConsumerOVPas and
     * ConsumerEMVCard narrow it to a non-null String.
     */
    abstract val couplingId: String?
    abstract val alias: String?

    abstract val serializationType: ConsumerCardType

    /**
     * Values held in each subtype's serializationType field. The SerializedName strings match the
     * constant names, so renaming a constant would not change the JSON text.
     */
    @JsonClass
    enum class ConsumerCardType {
        @SerializedName("ConsumerOVChipCard")
        ConsumerOVChipCard,

        @SerializedName("EMVCard")
        EMVCard,

        @SerializedName("ConsumerOVPas")
        ConsumerOVPas,
    }

    /**
     * One token of an OV pas. Only mToken is required, and every other field has a null default.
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
        val expirationDate: DateTime? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("deliveryStatus")
        val deliveryStatus: String? = null,

        @SerializedName("reason")
        val reason: String? = null
    )

    /**
     * Requires both couplingId and alias, unlike the other two subtypes. Tokens default to an
     * empty list.
     */
    @JsonClass
    data class ConsumerOVPas(
        @SerializedName("serializationType")
        override val serializationType: ConsumerCardType = ConsumerCardType.ConsumerOVPas,

        @SerializedName("couplingId")
        override val couplingId: String,

        @SerializedName("alias")
        override val alias: String,

        @SerializedName("tokens")
        val tokens: List<OVPasToken> = emptyList()
    ) : ConsumerCard()

    @JsonClass
    data class ConsumerEMVCard(
        @SerializedName("serializationType")
        override val serializationType: ConsumerCardType = ConsumerCardType.EMVCard,

        @SerializedName("xTat")
        val xTat: String,

        @SerializedName("couplingId")
        override val couplingId: String,

        @SerializedName("alias")
        override val alias: String? = null
    ) : ConsumerCard()

    /**
     * encryptedChipId is a var, so changing it after construction also changes equals and
     * hashCode, which a data class derives from its constructor properties.
     */
    @JsonClass
    data class ConsumerOVChipCard(
        @SerializedName("serializationType")
        override val serializationType: ConsumerCardType = ConsumerCardType.ConsumerOVChipCard,

        @SerializedName("engravedId")
        val engravedId: String,

        @SerializedName("expired")
        val expired: Boolean,

        @SerializedName("expirationDate")
        val expirationDate: DateTime? = null,

        @SerializedName("encryptedChipId")
        var encryptedChipId: String? = null,

        @SerializedName("couplingId")
        override val couplingId: String? = null,

        @SerializedName("alias")
        override val alias: String? = null,
    ): ConsumerCard()
}
