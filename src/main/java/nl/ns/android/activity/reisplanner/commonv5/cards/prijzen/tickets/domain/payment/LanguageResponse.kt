/*
 * Holds one language's product name, which Gson maps from the "productName" JSON key.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LanguageResponse(
    @SerializedName("productName")
    val productName: String
) : Serializable
