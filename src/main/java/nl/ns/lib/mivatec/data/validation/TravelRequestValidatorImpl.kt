/*
 * Checks a travel request and returns every problem found as a list of errors, so an empty list
 * means the request is valid. Location errors come first, and at most one of them is reported. The
 * assistance, support-tool and date checks run only when both origin and destination are set. The
 * assistance and date checks have effect only while travel assistance is enabled. The clock is
 * injected so tests can fix the current time used for the date bounds.
 */
package nl.ns.lib.mivatec.data.validation

import java.time.Clock
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.validation.PlanDateUtils
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidator
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import org.jetbrains.annotations.TestOnly

/**
 * The clock is only settable here; production code uses the public constructor, and tests use
 * testInstance.
 */
internal class TravelRequestValidatorImpl private constructor(
    private val assistanceEnabled: TravelAssistanceEnabled,
    private val assistanceSettings: TravelAssistanceSettings,
    private val clock: Clock,
) : TravelRequestValidator {

    constructor(
        travelAssistanceEnabled: TravelAssistanceEnabled,
        travelAssistanceSettings: TravelAssistanceSettings,
    ) : this(travelAssistanceEnabled, travelAssistanceSettings, Clock.systemDefaultZone())

    /**
     * Example: origin set and destination null gives only MISSING_ARRIVAL_LOCATION, because the
     * second block is skipped, so no assistance or date errors are added.
     */
    override fun invoke(travelRequest: TravelRequest): List<TravelRequestValidationError> = buildList {
        // Location checks
        if (isBothLocationsMissing(travelRequest)) {
            add(TravelRequestValidationError.MISSING_BOTH_LOCATIONS)
        } else if (isDepartureMissing(travelRequest)) {
            add(TravelRequestValidationError.MISSING_DEPARTURE_LOCATION)
        } else if (isArrivalMissing(travelRequest)) {
            add(TravelRequestValidationError.MISSING_ARRIVAL_LOCATION)
        } else {
            // These three are exclusive: when origin equals destination, the via station is not
            // compared at all.
            if (isDepartureSameAsArrival(travelRequest)) {
                add(TravelRequestValidationError.DEPARTURE_SAME_AS_ARRIVAL)
            } else if (isViaStationSameAsDeparture(travelRequest)) {
                add(TravelRequestValidationError.VIA_STATION_SAME_AS_DEPARTURE)
            } else if (isViaStationSameAsArrival(travelRequest)) {
                add(TravelRequestValidationError.VIA_STATION_SAME_AS_ARRIVAL)
            }
        }

        // Repeats the missing checks so that assistance and date errors never appear next to a
        // missing-location error.
        if (!isDepartureMissing(travelRequest) && !isArrivalMissing(travelRequest)) {
            if (hasDepartureWithoutAssistance(travelRequest)) {
                add(TravelRequestValidationError.NO_TRAVEL_ASSISTANCE_ON_DEPARTURE)
            }

            // When origin and destination are the same station, only the departure error is
            // raised, so one station is not reported twice.
            if (!isDepartureSameAsArrival(travelRequest) && hasArrivalWithoutAssistance(travelRequest)) {
                add(TravelRequestValidationError.NO_TRAVEL_ASSISTANCE_ON_ARRIVAL)
            }

            // A via station equal to either endpoint is already covered by that endpoint's own
            // check.
            if (!isViaStationSameAsDeparture(travelRequest) &&
                !isViaStationSameAsArrival(travelRequest) &&
                hasViaStationWithoutAssistance(travelRequest)
            ) {
                add(TravelRequestValidationError.NO_TRAVEL_ASSISTANCE_ON_VIA_STATION)
            }

            // Depends only on the assistance settings, not on the request.
            if (hasDuplicateSupportTools()) {
                add(TravelRequestValidationError.PERSONAL_ASSISTANCE_TOOLS_INVALID)
            }

            // Date check
            if (isAfterMaxPlanDate(travelRequest)) {
                // The upper bound is tested first, and the else means a date yields at most one
                // date error.
                add(TravelRequestValidationError.DATE_IN_THE_FUTURE)
            } else if (isBeforeMinPlanDate(travelRequest)) {
                add(TravelRequestValidationError.DATE_IN_THE_PAST)
            }
        }
    }

    private fun isBothLocationsMissing(travelRequest: TravelRequest) =
        travelRequest.origin == null && travelRequest.destination == null

    private fun isDepartureMissing(travelRequest: TravelRequest) = travelRequest.origin == null
    private fun isArrivalMissing(travelRequest: TravelRequest) = travelRequest.destination == null

    /**
     * Both sides must be non-null before isSameAs is called; a missing side counts as not the
     * same.
     */
    private fun isDepartureSameAsArrival(travelRequest: TravelRequest) =
        travelRequest.origin != null &&
                travelRequest.destination != null &&
                travelRequest.origin!!.isSameAs(travelRequest.destination!!)

    private fun isViaStationSameAsArrival(travelRequest: TravelRequest) =
        travelRequest.destination != null &&
                travelRequest.viaStation != null &&
                travelRequest.destination!!.isSameAs(travelRequest.viaStation!!)

    private fun isViaStationSameAsDeparture(travelRequest: TravelRequest) =
        travelRequest.origin != null &&
                travelRequest.viaStation != null &&
                travelRequest.origin!!.isSameAs(travelRequest.viaStation!!)

    private fun hasArrivalWithoutAssistance(travelRequest: TravelRequest) =
        travelRequest.destination?.isStationWithoutAssistance() ?: false

    private fun hasDepartureWithoutAssistance(travelRequest: TravelRequest) =
        travelRequest.origin?.isStationWithoutAssistance() ?: false

    private fun hasViaStationWithoutAssistance(travelRequest: TravelRequest) =
        travelRequest.viaStation?.isStationWithoutAssistance() ?: false

    /**
     * Flags only a Station while assistance is enabled and hasTravelAssistance is exactly false; a
     * null value or a non-station location never flags.
     */
    private fun Location.isStationWithoutAssistance(): Boolean {
        return this is Station && assistanceEnabled.isEnabled && hasTravelAssistance == false
    }

    /**
     * False when assistance is disabled or either tool is unset; true only when both tools share
     * an id.
     */
    private fun hasDuplicateSupportTools(): Boolean =
        assistanceEnabled.isEnabled &&
                assistanceSettings.supportTool1 != null &&
                assistanceSettings.supportTool2 != null &&
                assistanceSettings.supportTool1?.id == assistanceSettings.supportTool2?.id

    /**
     * With no dateTime, or with assistance disabled, a date never counts as too early; the bound
     * comes from PlanDateUtils using the injected clock.
     */
    private fun isBeforeMinPlanDate(travelRequest: TravelRequest) = when {
        travelRequest.dateTime != null && assistanceEnabled.isEnabled ->
            travelRequest.dateTime!!.toInstant().isBefore(PlanDateUtils.getMinPlanDateWithTravelAssistance(clock))

        else -> false
    }

    /**
     * Same guard as isBeforeMinPlanDate, compared against the maximum plan date instead.
     */
    private fun isAfterMaxPlanDate(travelRequest: TravelRequest) = when {
        travelRequest.dateTime != null && assistanceEnabled.isEnabled ->
            travelRequest.dateTime!!.toInstant().isAfter(PlanDateUtils.getMaxPlanDateWithTravelAssistance(clock))

        else -> false
    }

    companion object {
        /**
         * Lets tests pass a fixed clock so the plan date bounds are predictable.
         */
        @TestOnly
        fun testInstance(
            travelAssistanceEnabled: TravelAssistanceEnabled,
            travelAssistanceSettings: TravelAssistanceSettings,
            clock: Clock,
        ) = TravelRequestValidatorImpl(travelAssistanceEnabled, travelAssistanceSettings, clock)
    }
}
