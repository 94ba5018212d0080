/*
 * Converts a reisinfo Trip into the register-journey library's Trip model and passes it to the
 * repository to store. invoke keeps the trip's ctxRecon and maps each leg through convertLeg, so
 * leg order is kept and an empty leg list is stored as empty. storeTrip is then called exactly
 * once.
 */
package nl.ns.android.registerjourney.domain

import java.time.ZoneId
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.android.util.DateTimeUtil
import nl.ns.lib.registerjourney.domain.RegisterJourneyRepository
import nl.ns.lib.registerjourney.domain.model.Leg

class StoreTripForRegisterJourneyFlowImpl(private val repository: RegisterJourneyRepository) :
    StoreTripForRegisterJourneyFlow {

    override fun invoke(trip: Trip) {
        repository.storeTrip(
            nl.ns.lib.registerjourney.domain.model.Trip(
                contextRecon = trip.ctxRecon,
                legs = trip.legs.map { leg -> convertLeg(leg) }
            )
        )
    }

    /**
     * The departure time is built with the fixed Europe/Amsterdam zone, not the device zone, and
     * the train number comes from the leg's product.
     */
    private fun convertLeg(leg: nl.ns.android.service.backendapis.reisinfo.domain.Leg) =
        Leg(
            departureTime = DateTimeUtil.toZonedDateTime(
                leg.origin.dateTime,
                ZoneId.of("Europe/Amsterdam")
            ),
            departureStationUicCode = leg.origin.uicCode,
            arrivalStationUicCode = leg.destination.uicCode,
            initialTrainNumber = leg.product.number
        )
}
