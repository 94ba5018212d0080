/*
 * Calls OpgeslagenReisHerhaalDagen.updateTripForNextRepeatDay with the given trip, the current
 * time in the system zone and a fixed true flag.
 */
package nl.ns.android.activity.start.domain

import java.time.ZonedDateTime
import nl.ns.android.domein.MijnReis
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen

class UpdateMyTripForRecurringDays {
    fun execute(myTrip: MijnReis) {
        OpgeslagenReisHerhaalDagen.updateTripForNextRepeatDay(
            myTrip,
            ZonedDateTime.now(),
            true
        )
    }
}
