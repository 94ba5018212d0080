/*
 * Models one card transaction with nested enums for its type and subtype. The type goes through
 * OvCpTransactioTypeDeserializer into create, so an unrecognised code becomes UNKNOWN instead of
 * failing. The subtype relies on Gson's own enum mapping.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import hirondelle.date4j.DateTime
import java.lang.reflect.Type
import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType

@Keep
@Suppress("LongParameterList")
data class CardTransaction(
    val id: String,
    val type: OvcpTransactionType,
    val subType: OvcpTransactionSubType?,
    val timestamp: DateTime?,
    val amount: Int,
    val balance: Int,
    val indicatedTransactionType: IndicatedTransactionType?,
    val notes: String?,
    val journey: CardTransactionJourney?,
    val topup: CardTransactionTopup?,
    val sale: CardTransactionSale?,
    val description: String?,
    val detailedDescription: String?,
    val displayName: String?,
) {
    /**
     * Under Gson's default enum handling, a string not listed here becomes null, which the
     * nullable subType field accepts.
     */
    enum class OvcpTransactionSubType {

        @SerializedName("JOURNEY")
        JOURNEY,

        @SerializedName("CUSTOMER_SERVICE")
        CUSTOMER_SERVICE,

        @SerializedName("ELECTRONIC_PLIER")
        ELECTRONIC_PLIER,

        @SerializedName("E_SCOOTER")
        E_SCOOTER,

        @SerializedName("CAR_RENTAL")
        CAR_RENTAL,

        @SerializedName("BICYCLE_STORAGE")
        BICYCLE_STORAGE,

        @SerializedName("BIKE")
        BIKE,

        @SerializedName("E_BIKE")
        E_BIKE,

        @SerializedName("PARK_AND_RIDE")
        PARK_AND_RIDE,

        @SerializedName("TAXI")
        TAXI,

        @SerializedName("SALE")
        SALE,

        @SerializedName("TOPUP")
        TOPUP,

        @SerializedName("OTHER")
        OTHER,
    }

    @Keep
    enum class OvcpTransactionType(
        val code: String,
    ) {
        TOPUP("TOPUP"),
        JOURNEY("JOURNEY"),
        SALE("SALE"),
        OV_FIETS("OV_FIETS"),
        UNKNOWN("UNKNOWN"), ;

        companion object {
            // Codes that match no known type map to UNKNOWN
            fun create(code: String): OvcpTransactionType {
                // Exact, case-sensitive match on code: "SALE" gives SALE, while "sale" or "REFUND"
                // gives null here.
                val ovcpTransactionType = values().find { it.code == code }
                return ovcpTransactionType ?: UNKNOWN
            }
        }
    }

    /**
     * Each type string is routed through create instead of through Gson's enum lookup.
     */
    class OvCpTransactioTypeDeserializer : JsonDeserializer<OvcpTransactionType> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): OvcpTransactionType {
            // A numeric primitive such as 5 becomes "5" and then UNKNOWN, while an object or array
            // makes asString throw.
            return OvcpTransactionType.create(json.asString)
        }
    }
}
