/*
 * Decides whether the EHIJR advice shows for a trip. The feature flag must be on, the configured
 * language must be NL, and the trip must not be of type NEGENTWEE. The current time must also pass
 * the window test against the first leg's planned departure and the last leg's planned arrival.
 */
package nl.ns.android.ehijr

import hirondelle.date4j.DateTime
import java.util.TimeZone
import nl.ns.android.domein.language.GetConfiguredLanguage
import nl.ns.android.domein.language.Language
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.service.backendapis.reisinfo.domain.TripType
import nl.ns.android.util.extensions.minusMinutes
import nl.ns.android.util.extensions.plusMinutes

class ShowEhijrMivaTec(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val isEhijrMivaTecEnabled: IsEhijrMivaTecEnabled
) {
    /**
     * Whether now lies between 10 minutes before the planned departure
     * and 10 minutes after the planned arrival of the trip.
     */
    private fun isWithinAdviceWindow(trip: Trip, now: DateTime): Boolean {
        val start = trip.firstLeg.origin.plannedDateTime
        val end = trip.lastLeg.destination.plannedDateTime
        // Returns false whenever either planned time is null, so such trips never show the advice.
        return start != null && end != null
                && (start.minusMinutes(10) < now) == (end.plusMinutes(10) > now)
    }

    /**
     * now defaults to the device clock in the default time zone; callers may pass a fixed time
     * instead.
     */
    operator fun invoke(trip: Trip, now: DateTime = DateTime.now(TimeZone.getDefault())): Boolean {
        // Flag and language are both read on every call, before any of the short-circuiting checks
        // run.
        val enabled = isEhijrMivaTecEnabled()
        val language = getConfiguredLanguage()
        return enabled &&
            language == Language.NL && trip.type != TripType.NEGENTWEE &&
            isWithinAdviceWindow(trip, now)
    }
}
