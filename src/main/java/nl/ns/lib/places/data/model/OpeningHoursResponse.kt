/*
 * Holds one day's opening hours as read from JSON and converts them into the domain OpeningHours,
 * copying every field unchanged except the end time.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nl.ns.lib.places.model.OpeningHours

data class OpeningHoursResponse(
    @SerializedName("dayOfWeek")
    val dayOfWeek: Int,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    private val endTime: String,
    @SerializedName("closesNextDay")
    val isClosedNextDay: Boolean
) : Serializable {

    /**
     * Example: an end time of 00:00 becomes 24:00, while 17:30 is copied as is.
     */
    fun toOpeningHours(): OpeningHours = OpeningHours(
        dayOfWeek = dayOfWeek,
        startTime = startTime,
        // An end time of midnight is reported as the end of the day
        endTime = if (endTime == "00:00") "24:00" else endTime,
        isClosedNextDay = isClosedNextDay
    )
}
