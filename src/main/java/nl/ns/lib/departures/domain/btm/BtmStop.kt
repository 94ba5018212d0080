/*
 * Holds one stop with its coordinates, accessibility flags and times, which are kept as offset
 * date-time strings and parsed again on every read. Delays and actual-or-planned times are derived
 * from those parsed values, and the companion builds a bare stop from an autocomplete result.
 */
package nl.ns.lib.departures.domain.btm

import java.io.Serializable
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.departures.domain.btm.BtmPlaceType.Companion.toBtmPlaceTypeOrNull
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

public data class BtmStop (
    public val name: String = "",
    public val code: String? = null,
    public val latitude: Double,
    public val longitude: Double,
    public val type: BtmPlaceType? = null,
    private val plannedArrival: String? = null,
    private val plannedDeparture: String? = null,
    private val actualArrival: String? = null,
    private val actualDeparture: String? = null,
    private val status: BtmStopStatus? = BtmStopStatus.UNKNOWN,
    private val routeShortNames: List<String> = emptyList(),
    private val wheelchairBoarding: Boolean = false,
    private val visuallyAccessible: String? = null,
    private val disabledAccessible: String? = null,
    public val stopType: BtmStopType? = BtmStopType.IRRELEVANT,
) : Serializable {
    private fun parseTime(dateTimeString: String?): ZonedDateTime? {
        // Expects an explicit offset, as in 2020-01-14T11:02:00+01:00; a string in another shape
        // makes ZonedDateTime.parse throw, while null yields null.
        val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        return dateTimeString?.let {
            ZonedDateTime.parse(it, dtf)
        }
    }

    public fun getActualArrival(): ZonedDateTime? = parseTime(actualArrival)
    public fun getActualDeparture(): ZonedDateTime? = parseTime(actualDeparture)

    val actualOrPlannedArrival: ZonedDateTime get() = getActualArrival() ?: getPlannedArrival()
    val actualOrPlannedDeparture: ZonedDateTime get() = getActualDeparture() ?: getPlannedDeparture()

    /**
     * Zero when no actual arrival is known; otherwise actual minus planned, so planned 11:02 and
     * actual 11:05 give three minutes, and an early arrival gives a negative duration.
     */
    val arrivalDelay: Duration
        get() = if (getActualArrival() != null) {
            Duration.between(getPlannedArrival(), getActualArrival())
        } else Duration.ZERO

    val departureDelay: Duration
        get() = if (getActualDeparture() != null) {
            Duration.between(getPlannedDeparture(), getActualDeparture())
        } else Duration.ZERO

    /**
     * Falls back to the current time when no planned string is set, so this never returns null,
     * but each call may return a different instant and a delay is then measured from now.
     */
    public fun getPlannedArrival(): ZonedDateTime = parseTime(plannedArrival) ?: ZonedDateTime.now()
    public fun getPlannedDeparture(): ZonedDateTime = parseTime(plannedDeparture) ?: ZonedDateTime.now()

    val isCancelled: Boolean get() = status == BtmStopStatus.CANCEL
    val isVisuallyAccessible: Boolean get() = visuallyAccessible?.equals("Y", true) ?: false

    /**
     * A present disabledAccessible overrides wheelchairBoarding: "Y" in any case gives true and
     * any other value gives false.
     */
    val isWheelchairBoarding: Boolean get() = disabledAccessible?.equals("Y", true) ?: wheelchairBoarding

    public companion object {
        public fun fromAutoCompleteLocation(
            autoCompleteLocation: AutoCompleteLocation,
        ): BtmStop = BtmStop(
            name = autoCompleteLocation.name,
            code = autoCompleteLocation.stopCode,
            latitude = autoCompleteLocation.lat,
            longitude = autoCompleteLocation.lng,
            type = autoCompleteLocation.stopType.toBtmPlaceTypeOrNull(),
        )
    }
}
