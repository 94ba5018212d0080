/*
 * Gson model holding a product's display name in English and in Dutch, read from the "en" and "nl"
 * keys.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DisplayNamesResponse(
    @SerializedName("en") val en: LanguageResponse,
    @SerializedName("nl") val nl: LanguageResponse
) : Serializable
