/*
 * A validity message in English and Dutch text, mapped from "en" and "nl".
 */
package nl.ns.android.mobiletickets.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TicketValidityMessage(
    @SerializedName("en") val en: String,
    @SerializedName("nl") val nl: String
): Serializable
