/*
 * Holds one day's opening hours, read by Gson under the SerializedName keys and Serializable as a
 * whole. Because a raw end of 00:00 is read as 24:00, isOpenAllDay is true for a start of 00:00
 * with an end of either 00:00 or 24:00.
 */
package nl.ns.lib.domain_common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OpeningHours(
    @SerializedName("dayOfWeek")
    val dayOfWeek: Int,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    private val rawEndTime: String,
    @SerializedName("closesNextDay")
    val isClosedNextDay: Boolean
) : Serializable {

    // An end time of midnight is shown as 24:00
    val endTime: String
        get() = if ("00:00" == rawEndTime) "24:00" else rawEndTime

    fun isOpenAllDay() = "00:00" == startTime && "24:00" == endTime
}
