package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Role response
 *
 * @param nl Dutch translation of the role
 * @param en English translation of the role
 */
data class TravellerRoleResponse(
    @SerializedName("nl")
    val nl: String,
    @SerializedName("en")
    val en: String,
) : Serializable
