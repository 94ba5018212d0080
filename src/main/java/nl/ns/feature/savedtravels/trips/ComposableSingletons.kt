/*
 * Compose previews that render SavedTripItem and SavedTripsScreen from fixed test fixtures,
 * covering trip states such as a track change, a cancellation, a delay, maintenance and a bus
 * product. Every preview passes the same previewInteraction. The item previews vary which of trip
 * and alternativeTrip are passed next to the RegistrationTrip. The screen previews build
 * SavedTripsViewModel.State by hand, mixing positional and named arguments, and pair a leading
 * trip with a trailing alternativeTrip. None of the functions hold state; each only composes.
 */
package nl.ns.feature.savedtravels.trips

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.MessageBar
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.registerjourney.domain.model.TEST_REGISTRATION
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.lib.travelplanner.domain.model.TEST_TRIP_ARRIVAL_DELAY
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.lib.travelplanner.domain.model.TEST_TRIP_DEPARTURE_DELAY
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MAINTENANCE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_PRODUCT_BUS
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_TRACK_CHANGED
import nl.ns.nessie.components.message.bar.NesMessageBarType

@Preview
@Composable
private fun PreviewSavedTripItemDefault() {
    // Only trip is supplied here, so alternativeTrip takes whatever default SavedTripItem
    // declares.
    SavedTripItem(
        registrationTrip = RegistrationTrip(TEST_REGISTRATION, TEST_TRIP),
        interaction = previewInteraction,
        trip = TEST_TRIP,
    )
}

@Preview
@Composable
private fun PreviewSavedTripItemWithTrip() {
    // The reverse of the default preview: only alternativeTrip is set, so trip falls back to its
    // default.
    SavedTripItem(
        registrationTrip = RegistrationTrip(TEST_REGISTRATION, TEST_TRIP),
        interaction = previewInteraction,
        alternativeTrip = TEST_TRIP,
    )
}

@Preview
@Composable
private fun PreviewSavedTripItemWithTwoTrips() {
    // Both optional trips are set, and both use the same TEST_TRIP fixture.
    SavedTripItem(
        registrationTrip = RegistrationTrip(TEST_REGISTRATION, TEST_TRIP),
        interaction = previewInteraction,
        trip = TEST_TRIP,
        alternativeTrip = TEST_TRIP,
    )
}

@Preview
@Composable
private fun PreviewSavedTripItemTrackChanged() {
    // The track change comes only through the registration's own trip, because neither trip nor
    // alternativeTrip is passed.
    SavedTripItem(
        registrationTrip = RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_TRACK_CHANGED),
        interaction = previewInteraction,
    )
}

@Preview
@Composable
private fun PreviewSavedTripItemCanceledTrackChanged() {
    // Combines a canceled registered trip with a track-changed trip and a plain TEST_TRIP as the
    // alternative, so all three trip slots are filled.
    SavedTripItem(
        registrationTrip = RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_CANCELED),
        interaction = previewInteraction,
        trip = TEST_TRIP_TRACK_CHANGED,
        alternativeTrip = TEST_TRIP,
    )
}

@Preview
@Composable
private fun PreviewSavedTripItemCanceledNoTrack() {
    // Canceled registered trip with no extra trips, for comparison with the preview above.
    SavedTripItem(
        registrationTrip = RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_CANCELED),
        interaction = previewInteraction,
    )
}

@Preview
@Composable
private fun PreviewSavedTripItemDelayed() {
    // The delay lives only in the registered trip fixture.
    SavedTripItem(
        registrationTrip = RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_DELAYED),
        interaction = previewInteraction,
    )
}

@Preview
@Composable
private fun PreviewSavedTripItemMaintenance() {
    // The maintenance state lives only in the registered trip fixture.
    SavedTripItem(
        registrationTrip = RegistrationTrip(TEST_REGISTRATION, TEST_TRIP_MAINTENANCE),
        interaction = previewInteraction,
    )
}

@Preview
@Composable
fun ScreenEmptyList() {
    // After the empty tripsData, the four positional arguments false, null, null and false fill
    // the next constructor slots in order, and trip and alternativeTrip are left out.
    SavedTripsScreen(
        interaction = previewInteraction,
        state = SavedTripsViewModel.State(tripsData = listOf(), false, null, null, false)
    )
}

@Preview
@Composable
fun ScreenTwoTrips() {
    // The second registration copies TEST_REGISTRATION and its notificationPreferences, replacing
    // only tripRepeatPreferences with Monday and Friday. As a result the two entries differ in
    // repeat days and in trip fixture. hasError is true, but no messageBarState is given.
    SavedTripsScreen(
        interaction = previewInteraction,
        state = SavedTripsViewModel.State(
            tripsData = listOf(
                RegistrationTrip(TEST_REGISTRATION, TEST_TRIP),
                RegistrationTrip(
                    TEST_REGISTRATION.copy(
                        notificationPreferences = TEST_REGISTRATION.notificationPreferences.copy(
                            tripRepeatPreferences = listOf(
                                TripRepeatOption.MONDAY,
                                TripRepeatOption.FRIDAY
                            )
                        )
                    ),
                    TEST_TRIP_PRODUCT_BUS
                )
            ),
            false,
            null,
            null,
            hasError = true,
            trip = TEST_TRIP_TRACK_CHANGED,
            alternativeTrip = TEST_TRIP
        )
    )
}

@Preview
@Composable
fun ScreenLeadingDepartureDelay() {
    // The delayed fixture sits in trip here, with plain TEST_TRIP as alternativeTrip; the Trailing
    // previews swap these roles.
    SavedTripsScreen(
        interaction = previewInteraction,
        state = SavedTripsViewModel.State(
            tripsData = listOf(
                RegistrationTrip(TEST_REGISTRATION, TEST_TRIP),
            ),
            false,
            null,
            null,
            false,
            trip = TEST_TRIP_DEPARTURE_DELAY,
            alternativeTrip = TEST_TRIP
        )
    )
}

@Preview
@Composable
fun ScreenLeadingArrivalDelay() {
    // Same pairing as the departure case, but with the arrival-delayed fixture as trip.
    SavedTripsScreen(
        interaction = previewInteraction,
        state = SavedTripsViewModel.State(
            tripsData = listOf(
                RegistrationTrip(TEST_REGISTRATION, TEST_TRIP),
            ),
            false,
            null,
            null,
            false,
            trip = TEST_TRIP_ARRIVAL_DELAY,
            alternativeTrip = TEST_TRIP,
        )
    )
}

@Preview
@Composable
fun ScreenTrailingDepartureDelay() {
    // The delayed fixture moves to alternativeTrip, while trip stays plain.
    SavedTripsScreen(
        interaction = previewInteraction,
        state = SavedTripsViewModel.State(
            tripsData = listOf(
                RegistrationTrip(TEST_REGISTRATION, TEST_TRIP),
            ),
            false,
            null,
            null,
            false,
            trip = TEST_TRIP,
            alternativeTrip = TEST_TRIP_DEPARTURE_DELAY,
        )
    )
}

@Preview
@Composable
fun ScreenTrailingArrivalDelay() {
    // Arrival-delayed fixture as alternativeTrip, with a plain trip ahead of it.
    SavedTripsScreen(
        interaction = previewInteraction,
        state = SavedTripsViewModel.State(
            tripsData = listOf(
                RegistrationTrip(TEST_REGISTRATION, TEST_TRIP),
            ),
            false,
            null,
            null,
            false,
            trip = TEST_TRIP,
            alternativeTrip = TEST_TRIP_ARRIVAL_DELAY,
        )
    )
}

@Preview
@Composable
fun ScreenWithMessageBar() {
    // Only two positional arguments follow tripsData here. Because hasError is named in the slot
    // the other previews fill with a second null, that skipped parameter takes its default, and
    // every later argument must also be named. The MessageBar gets its button text positionally
    // and two empty lambdas, so its callbacks do nothing in the preview.
    SavedTripsScreen(
        interaction = previewInteraction,
        state = SavedTripsViewModel.State(
            tripsData = listOf(
                RegistrationTrip(TEST_REGISTRATION, TEST_TRIP),
                RegistrationTrip(
                    TEST_REGISTRATION.copy(
                        notificationPreferences = TEST_REGISTRATION.notificationPreferences.copy(
                            tripRepeatPreferences = listOf(TripRepeatOption.MONDAY, TripRepeatOption.FRIDAY)
                        )
                    ),
                    TEST_TRIP_PRODUCT_BUS
                )
            ),
            false,
            null,
            hasError = true,
            messageBarState = MessageBar(
                message = ResString.ResId(R.string.saved_trips_fetch_data_error),
                type = NesMessageBarType.Error,
                ResString.ResId(R.string.global_try_again),
                {},
                {}
            )
        )
    )
}
