/*
 * Turns a taxi destination into an intent for the matching activity and starts it from the held
 * activity. Both branches wrap the raw card number in OVChipCardNumber, and the booking-details
 * branch also forwards the booking.
 */
package nl.ns.feature.taxi.navigation

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.destinations.TaxiDestination
import nl.ns.feature.taxi.domain.model.OVChipCardNumber
import nl.ns.feature.taxi.ui.bookingoverview.BookingOverviewActivity
import nl.ns.feature.taxi.ui.configurebooking.ConfigureBookingActivity

class TaxiNavigationManager(
    private val activity: ComponentActivity,
) {
    fun navigateTo(destination: TaxiDestination) {
        // This when has no else branch, so any new TaxiDestination subtype needs its own branch
        // here before the code compiles.
        val intent = when (destination) {
            is TaxiDestination.StartTaxiBooking -> ConfigureBookingActivity.getIntent(
                activity,
                OVChipCardNumber(destination.ovChipCardNumber),
            )

            is TaxiDestination.TaxiBookingDetails -> BookingOverviewActivity.getIntent(
                context = activity,
                ovChipCardNumber = OVChipCardNumber(destination.ovChipCardNumber),
                taxiBooking = destination.taxiBooking,
            )
        }
        activity.startActivity(intent)
    }
}
