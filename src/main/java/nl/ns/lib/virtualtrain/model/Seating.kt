/*
 * Holds a train's place counts for each class and kind, read from JSON under Dutch field names,
 * and adds up its seated capacity.
 */
package nl.ns.lib.virtualtrain.model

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
        @SerializedName("fietsplekken") val bikeSpots: Int?
) {
    /**
     * Adds seats and folding chairs for both classes but leaves out standing places and bike
     * spots, so 40+144+0+32 gives 216.
     */
    val totalSeatingCapacity: Int
        get() = firstClassSeating + secondClassSeating + firstClassFoldingChair + secondClassFoldingChair
}
