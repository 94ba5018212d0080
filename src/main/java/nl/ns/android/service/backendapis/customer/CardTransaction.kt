/*
 * Models one card transaction and how Gson maps its type codes. The nested deserializer reads a
 * JSON string and looks up an OvcpTransactionType through create, falling back to UNKNOWN.
 * Subtypes are mapped by their @SerializedName annotations instead. Each main type carries a
 * string resource id for display.
 */
package nl.ns.android.service.backendapis.customer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import hirondelle.date4j.DateTime
import java.lang.reflect.Type
import nl.ns.component.common.legacy.ui.R
import nl.ns.lib.authentication.data.network.response.auth.IndicatedTransactionType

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
) {
    /**
     * Pairs each wire code with a display string resource; create matches on code, not on the
     * constant name.
     */
    enum class OvcpTransactionType(val code: String, val resourceId: Int) {
        TOPUP("TOPUP", R.string.ov_transactie_cons_topup),
        JOURNEY("JOURNEY", R.string.ov_transactie_cons_journey),
        SALE("SALE", R.string.ov_transactie_cons_sale),
        OV_FIETS("OV_FIETS", R.string.ov_transactie_cons_ov_fiets),
        UNKNOWN("UNKNOWN", R.string.ov_transactie_cons_unknown);

        /**
         * Does a linear scan over values() with case-sensitive matching, so create("JOURNEY")
         * gives JOURNEY and create("journey") gives UNKNOWN.
         */
        companion object {
            // Unrecognised codes map to UNKNOWN
            fun create(code: String) = values().find { it.code == code } ?: UNKNOWN
        }
    }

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

    /**
     * Has an effect only once registered with Gson for OvcpTransactionType, and then unknown codes
     * become UNKNOWN rather than null.
     */
    class OvCpTransactioTypeDeserializer : JsonDeserializer<OvcpTransactionType> {
        /**
         * asString throws on an object, array or JSON null, so only primitive elements reach
         * create.
         */
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ) = OvcpTransactionType.create(json.asString)
    }
}
