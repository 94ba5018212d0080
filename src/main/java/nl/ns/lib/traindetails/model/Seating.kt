/*
 * Holds standing, seat and folding-chair counts per class, read from JSON under Dutch keys, and
 * derives a total seating capacity from them.
 */
package nl.ns.lib.traindetails.model

import com.google.gson.annotations.SerializedName

import nl.ns.framework.json.JsonClass

@JsonClass
data class Seating(
    @SerializedName("staanplaatsEersteKlas") val firstClassStanding: Int,
    @SerializedName("staanplaatsTweedeKlas") val secondClassStanding: Int,
    @SerializedName("zitplaatsEersteKlas") val firstClassSeating: Int,
    @SerializedName("zitplaatsTweedeKlas") val secondClassSeating: Int,
    @SerializedName("klapstoelEersteKlas") val firstClassFoldingChair: Int,
    @SerializedName("klapstoelTweedeKlas") val secondClassFoldingChair: Int,
) {
    /**
     * Standing places are left out, so 10 first-class seats, 50 second-class seats and 2 and 4
     * folding chairs give 66.
     */
    val totalSeatingCapacity: Int
        get() = firstClassSeating + secondClassSeating + firstClassFoldingChair + secondClassFoldingChair
}
