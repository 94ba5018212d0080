/*
 * Carries one language's product name, read from the JSON key "productName".
 */
package nl.ns.feature.usetickets.legacy.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LanguageResponse(
    @SerializedName("productName")
    val productName: String,
) : Serializable
