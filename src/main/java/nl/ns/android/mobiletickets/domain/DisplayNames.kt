/*
 * Pairs English and Dutch Language values, which Gson reads from the keys "en" and "nl".
 */
package nl.ns.android.mobiletickets.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DisplayNames(
    @SerializedName("en") val en: Language,
    @SerializedName("nl") val nl: Language
): Serializable
