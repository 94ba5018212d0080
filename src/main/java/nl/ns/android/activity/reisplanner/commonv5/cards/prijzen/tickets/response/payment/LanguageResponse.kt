/*
 * Gson model carrying the product name for one language; Serializable so it can travel inside
 * Intents or Bundles.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LanguageResponse(
    @SerializedName("productName") val productName: String,
) : Serializable
