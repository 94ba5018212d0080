/*
 * Holds a product's English and Dutch display texts, read from the JSON keys "en" and "nl".
 */
package nl.ns.feature.usetickets.legacy.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DisplayNamesResponse(
    @SerializedName("en")
    val en: LanguageResponse,
    @SerializedName("nl")
    val nl: LanguageResponse,
) : Serializable
