/*
 * Gson-mapped, Serializable pair of message texts read from the JSON fields "en" and "nl".
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TicketValidityMessageResponse (
    @SerializedName("en")
    val en: String,
    @SerializedName("nl")
    val nl: String
) : Serializable
