/*
 * Holds a ticket's validity message in English and Dutch, Java-serializable.
 */
package nl.ns.feature.usetickets.legacy.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TicketValidityMessageResponse(
    @SerializedName("en")
    val en: String,

    @SerializedName("nl")
    val nl: String
) : Serializable
