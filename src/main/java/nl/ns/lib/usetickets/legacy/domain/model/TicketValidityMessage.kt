/*
 * English and Dutch validity text; Gson maps the JSON keys en and nl onto it, and it is Java
 * Serializable.
 */
package nl.ns.lib.usetickets.legacy.domain.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TicketValidityMessage(
    @SerializedName("en") val en: String,
    @SerializedName("nl") val nl: String
) : Serializable
