/*
 * Opens the travel assistance screens as activities started from one held activity.
 */
package nl.ns.feature.travelassistance.navigation

import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.destinations.TravelAssistanceDestination
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager
import nl.ns.feature.travelassistance.create.BookTravelAssistanceActivity
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailActivity
import nl.ns.feature.travelassistance.overview.TravelAssistanceOverviewActivity

/**
 * Bound to the activity it was created with. All destination intents are built from that activity.
 */
internal class TravelAssistanceNavigationManagerImpl(
    private val activity: AppCompatActivity,
) : TravelAssistanceNavigationManager {

    override fun navigateTo(destination: TravelAssistanceDestination) {
        // Without an else, the when must cover every destination, so a new destination type fails
        // to compile until it is mapped here. Booking details are opened either as an overview or
        // as a confirmation, both by booking id.
        val intent = when (destination) {
            TravelAssistanceDestination.BookingsOverview -> TravelAssistanceOverviewActivity.getIntent(activity)
            is TravelAssistanceDestination.BookTravelAssistance -> BookTravelAssistanceActivity.getIntent(activity, destination.trip)
            is TravelAssistanceDestination.BookingDetailsOverview ->
                TravelAssistanceBookingDetailActivity.getBookingOverviewIntent(activity, destination.bookingId)
            is TravelAssistanceDestination.BookingDetailsConfirmation ->
                TravelAssistanceBookingDetailActivity.getBookingConfirmationIntent(activity, destination.bookingId)
        }
        // No intent flags are set, so each screen is placed on top of the current back stack.
        activity.startActivity(intent)
    }
}
