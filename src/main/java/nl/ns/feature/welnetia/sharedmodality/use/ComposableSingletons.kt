/*
 * Android Studio previews of the active-booking screen and its bottom sheet for the
 * DOTT_ELECTRIC_BIKE, OV_FIETS_REGULAR and PAID_STREET_PARKING service types, plus two composables
 * that show snackbar messages as swipe-dismissable toasts. Each preview builds an
 * ActiveBookingViewModel.BookingState from three parts: a USAGE_ACTIVE BookingDetails with a fixed
 * id and elapsed-time string, a BookingUIResource mapped from the service type, its allowed
 * operations and test info links, and a SharedModalityType pairing a provider with that same
 * service type. Full-screen previews also pass an empty map state without location permission and
 * message and feature-tip states, while the bottom-sheet previews pass only the booking state and
 * previewInteraction. showSnackbarHost routes every SnackbarData to showSnackbarToast.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.map.MapState
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.welnetia.sharedmodality.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation.END_USAGE
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.sharedmodality.domain.use.model.TEST_ACTIVE_BOOKING_DOTT_MODALITY_DETAILS
import nl.ns.lib.sharedmodality.domain.use.model.TEST_ACTIVE_BOOKING_OV_FIETS_MODALITY_DETAILS
import nl.ns.lib.sharedmodality.domain.use.model.TEST_ACTIVE_BOOKING_STREET_PARKING_MODALITY_DETAILS
import nl.ns.lib.sharedmodality.domain.use.model.TEST_DOTT_INFO_LINKS
import nl.ns.lib.sharedmodality.domain.use.model.TEST_OV_FIETS_INFO_LINKS
import nl.ns.lib.sharedmodality.domain.use.model.TEST_STREET_PARKING_INFO_LINKS
import nl.ns.nessie.components.message.toast.NesMessageToast

/**
 * Bottom-sheet-only preview for an electric bike booking; it sets modalityDetails so the sheet has
 * modality data to render, unlike the full-screen previews below.
 */
@Suppress("ktlint:standard:property-naming", "ktlint:compose:custom-preview")
@[Preview(showBackground = true) Composable]
internal fun previewDottBikeActiveBooking() {
    // The service type given to BookingUIResource.map and the one inside SharedModalityType must
    // match, or the preview mixes resources from one modality with the type of another.
    BottomSheetContent(
        bookingState =
            ActiveBookingViewModel.BookingState(
                booking =
                    BookingDetails(
                        id = "testId",
                        bookingState = BookingState.USAGE_ACTIVE,
                        elapsedTime = "1:45:38",
                        modalityDetails = TEST_ACTIVE_BOOKING_DOTT_MODALITY_DETAILS,
                    ),
                bookingUIResource =
                    BookingUIResource.map(SharedModalityServiceType.DOTT_ELECTRIC_BIKE, listOf(END_USAGE), TEST_DOTT_INFO_LINKS),
                sharedModalityType =
                    SharedModalityType(SharedModalityProvider.DOTT_BIKE, SharedModalityServiceType.DOTT_ELECTRIC_BIKE),
            ),
        interaction = previewInteraction,
    )
}

/**
 * Renders one snackbar message as a toast. confirmStateChange calls dismiss() on the SnackbarData
 * and returns true, so a swipe is always accepted and the host state is told the current message
 * is finished, letting it show the next queued one.
 */
@Suppress("FunctionName", "ktlint:standard:function-naming")
@Composable
internal fun showSnackbarToast(snackbarData: SnackbarData) =
    NesMessageToast(
        snackbarData.message,
        dismissState =
            rememberDismissState(
                confirmStateChange = {
                    snackbarData.dismiss()
                    true
                },
            ),
    )

/**
 * Full-screen preview with an empty operations list, so END_USAGE is not among the operations
 * passed to BookingUIResource.map, and with default message and feature-tip states.
 */
@[Preview(showBackground = true) Composable]
internal fun previewOvFietsActiveBooking() {
    // MapState.getEmptyMapState with NoLocationPermission lets the screen render without a
    // location or map data.
    ActiveBookingScreen(
        bookingState =
            ActiveBookingViewModel.BookingState(
                booking =
                    BookingDetails(
                        id = "testId",
                        bookingState = BookingState.USAGE_ACTIVE,
                        elapsedTime = "00:45",
                    ),
                bookingUIResource =
                    BookingUIResource.map(SharedModalityServiceType.OV_FIETS_REGULAR, listOf(), TEST_OV_FIETS_INFO_LINKS),
                sharedModalityType =
                    SharedModalityType(SharedModalityProvider.OV_FIETS, SharedModalityServiceType.OV_FIETS_REGULAR),
            ),
        mapState = MapState.getEmptyMapState(LocationPermission.NoLocationPermission),
        messageState = ActiveBookingViewModel.MessageState(),
        featureTipState = ActiveBookingViewModel.FeatureTipState(),
        interaction = previewInteraction,
    )
}

/**
 * Full-screen street-parking preview whose MessageState sets parkingWarning, so the parking
 * warning message state is active.
 */
@[Preview(showBackground = true) Composable]
internal fun previewStreetParkingActiveBooking() {
    ActiveBookingScreen(
        bookingState =
            ActiveBookingViewModel.BookingState(
                booking =
                    BookingDetails(
                        id = "testId",
                        bookingState = BookingState.USAGE_ACTIVE,
                        elapsedTime = "05:46",
                    ),
                bookingUIResource =
                    BookingUIResource.map(
                        SharedModalityServiceType.PAID_STREET_PARKING,
                        listOf(END_USAGE),
                        TEST_STREET_PARKING_INFO_LINKS,
                    ),
                sharedModalityType =
                    SharedModalityType(SharedModalityProvider.MOVE_YOU, SharedModalityServiceType.PAID_STREET_PARKING),
            ),
        mapState = MapState.getEmptyMapState(LocationPermission.NoLocationPermission),
        messageState = ActiveBookingViewModel.MessageState(parkingWarning = true),
        featureTipState = ActiveBookingViewModel.FeatureTipState(),
        interaction = previewInteraction,
    )
}

/**
 * Full-screen electric bike preview with showUnlockingTips set in MessageState, to render the
 * screen while the unlocking tips message is on.
 */
@[Preview(showBackground = true) Composable]
internal fun previewDottBikeActiveBookingWithMessage() {
    ActiveBookingScreen(
        bookingState =
            ActiveBookingViewModel.BookingState(
                booking =
                    BookingDetails(
                        id = "testId",
                        bookingState = BookingState.USAGE_ACTIVE,
                        elapsedTime = "05:46",
                    ),
                bookingUIResource =
                    BookingUIResource.map(
                        SharedModalityServiceType.DOTT_ELECTRIC_BIKE,
                        listOf(END_USAGE),
                        TEST_DOTT_INFO_LINKS,
                    ),
                sharedModalityType =
                    SharedModalityType(SharedModalityProvider.DOTT_BIKE, SharedModalityServiceType.DOTT_ELECTRIC_BIKE),
            ),
        mapState = MapState.getEmptyMapState(LocationPermission.NoLocationPermission),
        messageState = ActiveBookingViewModel.MessageState(showUnlockingTips = true),
        featureTipState = ActiveBookingViewModel.FeatureTipState(),
        interaction = previewInteraction,
    )
}

/**
 * Hosts snackbars from the given SnackbarHostState and draws each one with showSnackbarToast
 * instead of the default snackbar.
 */
@Suppress("FunctionName", "ktlint:standard:function-naming")
@Composable
internal fun showSnackbarHost(snackbarHostState: SnackbarHostState) =
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = { snackbarData -> showSnackbarToast(snackbarData) },
    )

/**
 * Bottom-sheet preview for paid street parking, using the street-parking modality details and info
 * links with END_USAGE allowed.
 */
@[Preview(showBackground = true) Composable]
internal fun previewStreetParkingActiveBookingDetails() {
    BottomSheetContent(
        bookingState =
            ActiveBookingViewModel.BookingState(
                booking =
                    BookingDetails(
                        id = "testId",
                        bookingState = BookingState.USAGE_ACTIVE,
                        elapsedTime = "1:45:38",
                        modalityDetails = TEST_ACTIVE_BOOKING_STREET_PARKING_MODALITY_DETAILS,
                    ),
                bookingUIResource =
                    BookingUIResource.map(
                        SharedModalityServiceType.PAID_STREET_PARKING,
                        listOf(END_USAGE),
                        TEST_STREET_PARKING_INFO_LINKS,
                    ),
                sharedModalityType =
                    SharedModalityType(SharedModalityProvider.MOVE_YOU, SharedModalityServiceType.PAID_STREET_PARKING),
            ),
        interaction = previewInteraction,
    )
}

/**
 * Bottom-sheet preview for a regular OV_FIETS_REGULAR booking; emptyList() means no operations are
 * passed to BookingUIResource.map.
 */
@[Preview(showBackground = true) Composable]
internal fun previewOvFietsActiveBookingDetails() {
    BottomSheetContent(
        bookingState =
            ActiveBookingViewModel.BookingState(
                booking =
                    BookingDetails(
                        id = "testId",
                        bookingState = BookingState.USAGE_ACTIVE,
                        elapsedTime = "1:45:38",
                        modalityDetails = TEST_ACTIVE_BOOKING_OV_FIETS_MODALITY_DETAILS,
                    ),
                bookingUIResource =
                    BookingUIResource.map(SharedModalityServiceType.OV_FIETS_REGULAR, emptyList(), TEST_OV_FIETS_INFO_LINKS),
                sharedModalityType =
                    SharedModalityType(SharedModalityProvider.OV_FIETS, SharedModalityServiceType.OV_FIETS_REGULAR),
            ),
        interaction = previewInteraction,
    )
}
