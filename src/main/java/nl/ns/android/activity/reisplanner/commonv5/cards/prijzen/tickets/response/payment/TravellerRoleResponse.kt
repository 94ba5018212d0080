/*
 * Gson-mapped, Serializable pair of non-null strings read from the JSON fields "nl" and "en".
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TravellerRoleResponse (
    @SerializedName("nl")
    val nl: String,
    @SerializedName("en")
    val en: String
) : Serializable
