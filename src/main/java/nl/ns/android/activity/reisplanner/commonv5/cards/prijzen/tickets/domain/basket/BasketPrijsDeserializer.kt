/*
 * Turns a JSON price value into a BigDecimal for Gson, falling back to zero for anything that is
 * not a parseable number primitive, including JSON null, objects and arrays.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.math.BigDecimal

class BasketPrijsDeserializer : JsonDeserializer<BigDecimal> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BigDecimal {
        if (!json.isJsonPrimitive) return BigDecimal.ZERO

        return if (json.asString.isBlank()) {
            BigDecimal.ZERO
        } else {
            try {
                // For example "12.50" gives 12.50, while "abc" or a boolean primitive throws here
                // and ends as zero.
                BigDecimal(json.asString)
            } catch (e: NumberFormatException) {
                BigDecimal.ZERO
            }
        }
    }
}
