/*
 * Supplies a Gson date deserializer that accepts several stored date layouts. It returns null for
 * a null element and fails only when every format rejects the text.
 */
package nl.ns.lib.mijnns.data.legacy

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.util.Date

/**
 * Parses dates by trying several Gson date formats in order.
 */
internal class LegacyOvChipCardDateDeserializer : JsonDeserializer<Date?> {

    private val plainGson = Gson()
    private val legacyDateGson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss").create()
    private val ampmDateGson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    /**
     * The parsers are tried in list order: default Gson first, then the pattern with the AM/PM
     * marker, then the pattern without it.
     */
    private val gsonParsers = listOf(plainGson, ampmDateGson, legacyDateGson)

    @Suppress("RedundantNullableReturnType")
    private fun parseDate(raw: String?): Date? {
        if (raw != null) {
            // Returns from the first parser that succeeds. Earlier failures are swallowed, and
            // only the last parser's exception is rethrown.
            gsonParsers.forEachIndexed { index, gson ->
                try {
                    return gson.fromJson<Date>(raw, Date::class.java)
                } catch (e: Exception) {
                    if (index == gsonParsers.lastIndex) {
                        // The last parser failed too, so throw the exception
                        throw JsonParseException(e.message, e)
                    }
                }
            }
        }

        return null
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        // toString gives the element in JSON form, so a string keeps its quotes and fromJson reads
        // it as a JSON string.
        return parseDate(json?.toString())
    }
}
