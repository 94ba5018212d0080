/*
 * Turns a trip into what the trip-detail screen shows and into the data sent to the feedback
 * screen. setView must run first, because onTrip and update both use the late-initialised view.
 * onTrip sets two entries' visibility. update stores the trip and request and may map the trip's
 * register-journey status to a card state. onEhijrClicked flattens the trip's legs into three
 * string arrays and hands them to the router.
 */
package nl.ns.android.ui.reismogelijkheid

import java.util.TimeZone

import nl.ns.android.ehijr.ShowEhijrMivaTec
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.android.service.backendapis.reisinfo.domain.Crowdedness
import nl.ns.android.service.backendapis.reisinfo.domain.RegisterJourneyStatus
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.service.backendapis.reisinfo.domain.Trip
import nl.ns.lib.featuretoggle.domain.FeatureFlag

class ReisMogelijkheidPresenter(private val showEhijrMivaTec: ShowEhijrMivaTec,
                                private val getNSLabVersionCode: GetNSLabVersionCode,
                                private val router: ReisMogelijkheidRouter) {

    /**
     * Accessing this before setView throws UninitializedPropertyAccessException.
     */
    private lateinit var view: MivaTecView

    private var travelRequest : TravelRequest? = null
    private var trip : Trip? = null

    private fun getRitnummersFromTrip(trip: Trip) : Array<String>{
        // Strips every space from each leg name; there is one entry per leg and duplicates are
        // kept.
        return trip.legs.map { leg -> leg.name.replace(" ","") }.toTypedArray()
    }

    private fun getTimestampsFromTrip(trip: Trip) : Array<String>{
        // mutableSetOf keeps insertion order and drops repeats, so equal timestamps appear once
        // and the three arrays can differ in length.
        val timestamps = mutableSetOf<String>()
        trip.legs.forEachIndexed{ index, leg ->
            timestamps.add(leg.origin.plannedDateTime.getMilliseconds(TimeZone.getDefault()).toString())
            // Only the last leg adds its arrival, so three legs give at most four timestamps.
            if(index == trip.legs.lastIndex){
                timestamps.add(leg.destination.plannedDateTime.getMilliseconds(TimeZone.getDefault()).toString())
            }
        }
        return timestamps.toTypedArray()
    }

    private fun getUicCodesFromTrip(trip: Trip) : Array<String>{
        // A transfer station is both one leg's destination and the next leg's origin; legs A→B and
        // B→C give A, B, C.
        val uicCodes = mutableSetOf<String>()
        trip.legs.forEach{ leg ->
            uicCodes.add(leg.origin.uicCode)
            uicCodes.add(leg.destination.uicCode)
        }
        return uicCodes.toTypedArray()
    }

    fun onEhijrClicked(trip: Trip) {
        router.openFeedback(getUicCodesFromTrip(trip), getRitnummersFromTrip(trip), getTimestampsFromTrip(trip))
    }


    fun onTrip(trip: Trip) {
        view.showEhijr(showEhijrMivaTec(trip))
        // A version code of -1 hides the lab entry; any other value shows it.
        view.showNSLab(getNSLabVersionCode() != -1)
    }

    fun setView(view: MivaTecView) {
        this.view = view
    }

    fun update(trip: Trip, travelRequest: nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest) {
        this.trip = trip
        this.travelRequest = travelRequest
        // Shows no card while the flag is off, when there is no register-journey data, or when
        // travel-assistance info is present.
        if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.REGISTER_JOURNEY_TRIP_DETAIL).not() ||
            trip.registerJourney == null || trip.travelAssistanceInfo != null) return
        view.showRegisterJourneyCard(
            when (trip.registerJourney!!.registerJourneyStatus) {
                // A missing crowd forecast falls back to Crowdedness.UNKNOWN, which the card
                // renders with its "unknown" title.
                RegisterJourneyStatus.REGISTRATION_POSSIBLE -> RegistrationPossible(trip.crowdForecast ?: Crowdedness.UNKNOWN)
                RegisterJourneyStatus.DATE_IN_PAST -> DateInPast
                RegisterJourneyStatus.DATE_TOO_FAR_FUTURE -> DateTooFarFuture
                RegisterJourneyStatus.NOT_NECESSARY_OTHER_OPERATOR -> NotNecessaryOtherOperator
                else -> Unknown
            }
        )
    }
}
