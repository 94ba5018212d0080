/*
 * Groups the English and Dutch name entries, which Gson reads from the "en" and "nl" JSON keys.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DisplayNamesResponse(
    @SerializedName("en")
    val en: LanguageResponse,
    @SerializedName("nl")
    val nl: LanguageResponse
) : Serializable
