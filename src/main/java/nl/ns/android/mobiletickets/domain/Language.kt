/*
 * Holds one language's product name, which Gson reads from "productName".
 */
package nl.ns.android.mobiletickets.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Language(
    @SerializedName("productName") val productName: String
): Serializable
