/*
 * Traveller role text that Gson reads from two JSON keys, "nl" and "en", both declared non-null.
 */
package nl.ns.feature.usetickets.legacy.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TravellerRoleResponse(
    @SerializedName("nl")
    val nl: String,
    @SerializedName("en")
    val en: String
) : Serializable
