/*
 * Renders a saved trip as a card: departure and arrival times, departure and arrival tracks, and a
 * from/via/to route view. The init block inflates the binding. update then stores the trip and its
 * travel request and fills every bound view from the first leg's origin and the last leg's
 * destination. It also sets a click listener that logs an analytics event and posts an
 * OpgeslagenReisSelectedEvent on the default EventBus. That event carries a copy of the trip whose
 * end times are replaced by the saved planned times.
 */
package nl.ns.android.activity.mytrips.savedtrips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import de.greenrobot.event.EventBus
import nl.ns.android.activity.reisplanner.formatting.LocationFormatter
import nl.ns.android.domein.MijnReis
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.mivatec.mapper.LegacyDateTimeMapper
import nl.ns.android.ui.generic.view.TripCardView
import nl.ns.component.common.legacy.ui.R
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.spaghetti.databinding.OpgeslagenreisReismogelijkheidViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class OpgeslagenReisReismogelijkheidView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), KoinComponent {
    private val binding: OpgeslagenreisReismogelijkheidViewBinding

    /**
     * Lateinit and assigned only in update, so reading it before the first update call throws.
     */
    private lateinit var trip: Trip

    private lateinit var travelRequest: TravelRequest

    private val locationFormatter: LocationFormatter = LocationFormatter(context)

    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Greys out the track text when the trip has cancelled legs and uses blue otherwise; the two
     * track views use this.
     */
    private fun getTextColor(isCancelled: Boolean): Int = if (isCancelled) ContextCompat.getColor(
        context,
        R.color.ns_grey_5
    ) else ContextCompat.getColor(
        context,
        R.color.ns_new_blue
    )

    // Replaces the first departure and last arrival times with the saved trip's planned times.
    private fun withUpdatedTravelTimes(myTrip: MijnReis): Trip = myTrip.trip.copy(
        legs = myTrip.trip.legs.mapIndexed { index, leg ->
            when (index) {
                // The first leg's origin gets the saved departure time as both planned and actual
                // time, so both timestamps hold the same value.
                0 -> leg.copy(
                    origin = leg.origin.copy(
                        plannedDateTime = LegacyDateTimeMapper.toZonedDateTime(myTrip.plannedTripDepartureTime),
                        actualDateTime = LegacyDateTimeMapper.toZonedDateTime(myTrip.plannedTripDepartureTime)
                    ),
                    destination = if (index == myTrip.trip.legs.lastIndex) leg.destination.copy(
                        plannedDateTime = LegacyDateTimeMapper.toZonedDateTime(myTrip.plannedTripArrivalTime),
                        actualDateTime = LegacyDateTimeMapper.toZonedDateTime(myTrip.plannedTripArrivalTime)
                    ) else leg.destination
                )

                // With a single leg, index 0 matches the first branch, which then also replaces
                // the destination times.
                myTrip.trip.legs.lastIndex -> leg.copy(
                    destination = leg.destination.copy(
                        plannedDateTime = LegacyDateTimeMapper.toZonedDateTime(myTrip.plannedTripArrivalTime),
                        actualDateTime = LegacyDateTimeMapper.toZonedDateTime(myTrip.plannedTripArrivalTime)
                    )
                )

                else -> leg
            }
        }
    )

    /**
     * Returns the route card child so callers can use it after all views are filled.
     */
    public fun update(myTrip: MijnReis): TripCardView {
        this.trip = myTrip.getTrip()
        this.travelRequest = myTrip.getTravelRequest()
        // Delay minutes are narrowed with toInt, so the time view receives an Int.
        this.binding.vertrekTijd.update(
            trip.firstLeg.origin.plannedDateTime,
            trip.firstLeg.origin.delayInMinutes.toInt(),
            trip.hasCancelledLegs,
            false
        )
        // Arrival and departure both use plannedDateTime, so the two clocks are fed from the same
        // field.
        this.binding.aankomstTijd.update(
            trip.lastLeg.destination.plannedDateTime,
            trip.lastLeg.destination.delayInMinutes.toInt(),
            trip.hasCancelledLegs,
            false
        )
        // Each update call replaces the previous listener. The adjusted trip is built only when
        // the card is clicked, from the myTrip passed to that update call.
        setOnClickListener {
            analyticsTracker.trackLegacyEvent("MijnReizen", "OpgeslagenReis", "SelecteerReis", 0L)
            val updatedTrip = withUpdatedTravelTimes(myTrip)
            // The event takes the travel request from myTrip directly; update stored the same
            // value in the travelRequest field.
            EventBus.getDefault().post(OpgeslagenReisSelectedEvent(updatedTrip, myTrip.travelRequest))
        }
        val origin = trip.firstLeg.origin
        // The same red color is passed for the departure and arrival tracks.
        this.binding.vertrekSpoor.update(origin.track, origin.isPlannedTrack, ContextCompat.getColor(context, R.color.ns_rood))
        this.binding.vertrekSpoor.setTextColor(getTextColor(trip.hasCancelledLegs))
        val destination = trip.lastLeg.destination
        this.binding.aankomstSpoor.update(destination.track, destination.isPlannedTrack, ContextCompat.getColor(context, R.color.ns_rood))
        this.binding.aankomstSpoor.setTextColor(getTextColor(trip.hasCancelledLegs))
        val vanNaarVia: TripCardView = this.binding.vanNaarVia
        // Each of the three request locations is formatted by the same LocationFormatter.
        vanNaarVia.updateLocationNames(
            locationFormatter.format(travelRequest.fromLocation),
            locationFormatter.format(travelRequest.viaLocation),
            locationFormatter.format(travelRequest.toLocation)
        )
        // Uses the same hasCancelledLegs flag as the time and track views.
        vanNaarVia.isCancelled(trip.hasCancelledLegs)
        return vanNaarVia
    }

    init {
        // Attaching to this view makes the inflated layout its child. The binding must exist
        // before update touches any bound view.
        binding = OpgeslagenreisReismogelijkheidViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
