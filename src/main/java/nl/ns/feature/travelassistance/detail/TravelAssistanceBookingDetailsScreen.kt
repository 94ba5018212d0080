/*
 * Shows the details of one travel-assistance booking by hosting a classic Android view,
 * TravelAssistanceBookingDetailMediatorView, inside Compose under a top bar with back navigation
 * and a contact-support action. The view is created once, and its click callbacks are wired
 * straight to the interaction, so user actions flow out through
 * TravelAssistanceBookingDetailsInteraction. On each update pass, bindMediatorView pushes the
 * current view-model state and any pending event into the view, or hands them to the dialog
 * callbacks. The previews at the end render the screen for each state with fixed test data and a
 * no-op interaction.
 */
package nl.ns.feature.travelassistance.detail

import android.content.Context
import java.time.LocalDateTime
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import nl.ns.framework.localization.content.R as LocalizationR
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.travelassistance.booking.model.TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.nessie.components.appbar.NesTopAppBar
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Event is nullable; null means there is nothing to handle in addition to the state. The caller
 * owns the dialog, and the screen only signals it through dismissDialog and showErrorOnDialog.
 */
@Composable
internal fun TravelAssistanceBookingDetailsScreen(
    state: TravelAssistanceBookingDetailViewModel.State,
    event: TravelAssistanceBookingDetailViewModel.Event?,
    interaction: TravelAssistanceBookingDetailsInteraction,
    dismissDialog: () -> Unit,
    showErrorOnDialog: () -> Unit,
) {
    // Only the horizontal and bottom safe-drawing insets are passed to the scaffold, so the top
    // inset is not part of this argument. The content padding it yields is applied to the hosted
    // view.
    MainScaffold(
        WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        topBar = { TravelAssistanceBookingTopAppBar(interaction) },
    ) { paddingValues ->
        AndroidView(
            factory = { context -> createMediatorView(interaction, context) },
            modifier = Modifier.padding(paddingValues),
            update = { mediatorView -> bindMediatorView(state, dismissDialog, event, showErrorOnDialog, mediatorView) },
        )
    }
}

/**
 * The title is left empty, so the bar shows only the navigation button and the contact-support
 * action.
 */
@Composable
private fun TravelAssistanceBookingTopAppBar(interaction: TravelAssistanceBookingDetailsInteraction) {
    // Clipping comes before clickable so the press ripple follows the medium shape.
    // minimumInteractiveComponentSize enlarges the touch target when the icon and label are
    // smaller than the minimum size.
    NesTopAppBar(
        title = {},
        showNavigation = true,
        actions = {
            Row(
                modifier = Modifier
                    .clip(nesShapes.medium)
                    .clickable(onClick = interaction::onContactSupportClick)
                    .minimumInteractiveComponentSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                NesIcon(
                    resId = R.drawable.ic_nes_32x32_customer_support,
                    type = NesIconType.Size32x32,
                    tint = NesTokens.colors.contentTextDefault,
                )
                // The start padding separates the label from the icon, and the Spacer after the
                // Row keeps the action clear of the bar's end edge.
                NesText(
                    text = stringResource(LocalizationR.string.travel_assistance_booking_details_contact_support_action),
                    modifier = Modifier.padding(start = NesTheme.dimens.spacing1),
                    color = NesTokens.colors.contentTextDefault,
                    style = NesTypography.textBase,
                )
            }
            Spacer(modifier = Modifier.width(NesTheme.dimens.spacing4))
        },
        onNavigationClick = { interaction.onBackClick() },
    )
}

/**
 * Runs as the AndroidView update block, after the view is created and again when recomposition
 * passes new arguments. Loading changes nothing, so the view keeps whatever it last showed. The
 * event is then handled separately from the state, so one pass can both update the view and react
 * to an event.
 */
private fun bindMediatorView(
    state: TravelAssistanceBookingDetailViewModel.State,
    dismissDialog: () -> Unit,
    event: TravelAssistanceBookingDetailViewModel.Event?,
    showErrorOnDialog: () -> Unit,
    mediatorView: TravelAssistanceBookingDetailMediatorView,
) {
    // The when covers every State case handled here: Success, Error and Loading.
    when (state) {
        is TravelAssistanceBookingDetailViewModel.State.Success -> {
            mediatorView.update(
                state.personalAssistanceBooking,
                state.origin,
                state.showIsActiveMessage,
                state.trip,
            )
            // The view is updated first and then dismissDialog is called, so any open dialog
            // closes only once the new booking data is in place. This happens on every pass that
            // sees Success.
            dismissDialog()
        }

        // Error is handled as a single object case, so the view shows its own error presentation
        // and receives no data.
        TravelAssistanceBookingDetailViewModel.State.Error -> {
            mediatorView.error()
        }

        TravelAssistanceBookingDetailViewModel.State.Loading -> {}
    }
    // CancellationNotAllowed is shown by the view itself, while CancellationFailed goes to the
    // caller's dialog through showErrorOnDialog.
    when (event) {
        TravelAssistanceBookingDetailViewModel.Event.CancellationNotAllowed ->
            mediatorView.showCancellationNotAllowed()

        TravelAssistanceBookingDetailViewModel.Event.CancellationFailed -> {
            showErrorOnDialog()
        }

        null -> {}
    }
}

/**
 * Called only from the AndroidView factory, so these callbacks are assigned once when the view is
 * created. Each callback forwards to the matching interaction method, and book-again passes on the
 * booking the view supplies, which may be null.
 */
private fun createMediatorView(
    interaction: TravelAssistanceBookingDetailsInteraction,
    context: Context,
): TravelAssistanceBookingDetailMediatorView =
    TravelAssistanceBookingDetailMediatorView(context).apply {
        onCancelBookingClick = { interaction.onCancelBookingClick() }
        onRefreshCallback = { interaction.onRefresh() }
        onCloseClick = { interaction.onCloseClick() }
        onBookAgainClick = { booking -> interaction.onBookAgainClick(booking) }
    }

@Preview
@Composable
fun TravelAssistanceBookingDetailsWithoutTripPreview() {
    NesTheme {
        // Shows the Success layout without a trip (trip = null) and without the active-booking
        // message.
        val state =
            TravelAssistanceBookingDetailViewModel.State.Success(
                personalAssistanceBooking = TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS,
                origin = TravelAssistanceBookingDetailOrigin.BOOKING_OVERVIEW,
                showIsActiveMessage = false,
                trip = null,
            )
        TravelAssistanceBookingDetailsScreen(
            state = state,
            event = null,
            interaction = DummyBookingDetailsInteraction,
            dismissDialog = {},
            showErrorOnDialog = {},
        )
    }
}

@PreviewDayNight
@Composable
fun TravelAssistanceBookingDetailsWithActiveMessagePreview() {
    NesTheme {
        // The times are relative to now, so the preview always shows a future booking. For
        // example, run at 10:00, departure falls at 19:00 and arrival at 10:00 the next day.
        // showIsActiveMessage is true, so the active message is rendered.
        val state =
            TravelAssistanceBookingDetailViewModel.State.Success(
                personalAssistanceBooking =
                    TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS.copy(
                        departureDateTime = LocalDateTime.now().plusHours(9),
                        arrivalDateTime = LocalDateTime.now().plusHours(24),
                    ),
                origin = TravelAssistanceBookingDetailOrigin.BOOKING_OVERVIEW,
                showIsActiveMessage = true,
                trip = null,
            )
        TravelAssistanceBookingDetailsScreen(
            state = state,
            event = null,
            interaction = DummyBookingDetailsInteraction,
            dismissDialog = {},
            showErrorOnDialog = {},
        )
    }
}

@PreviewDayNight
@Composable
fun TravelAssistanceBookingDetailsWithTripPreview() {
    NesTheme {
        // Departure is one hour from now and arrival two hours from now, paired with TEST_TRIP so
        // the trip section has data.
        val state =
            TravelAssistanceBookingDetailViewModel.State.Success(
                personalAssistanceBooking =
                    TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS.copy(
                        departureDateTime = LocalDateTime.now().plusHours(1),
                        arrivalDateTime = LocalDateTime.now().plusHours(2),
                    ),
                origin = TravelAssistanceBookingDetailOrigin.BOOKING_OVERVIEW,
                showIsActiveMessage = false,
                trip = TEST_TRIP,
            )
        TravelAssistanceBookingDetailsScreen(
            state = state,
            event = null,
            interaction = DummyBookingDetailsInteraction,
            dismissDialog = {},
            showErrorOnDialog = {},
        )
    }
}

/**
 * With Error, bindMediatorView calls only mediatorView.error().
 */
@Preview
@Composable
fun TravelAssistanceBookingDetailsErrorPreview() {
    NesTheme {
        TravelAssistanceBookingDetailsScreen(
            interaction = DummyBookingDetailsInteraction,
            dismissDialog = {},
            showErrorOnDialog = {},
            state = TravelAssistanceBookingDetailViewModel.State.Error,
            event = null,
        )
    }
}

/**
 * With Loading, bindMediatorView changes nothing, so the freshly created view is shown as it is.
 */
@Preview
@Composable
fun TravelAssistanceBookingDetailsLoadingPreview() {
    NesTheme {
        TravelAssistanceBookingDetailsScreen(
            interaction = DummyBookingDetailsInteraction,
            dismissDialog = {},
            showErrorOnDialog = {},
            state = TravelAssistanceBookingDetailViewModel.State.Loading,
            event = null,
        )
    }
}

/**
 * The positional arguments follow the Success order of booking, origin, showIsActiveMessage and
 * trip. Here the origin is BOOKING_CONFIRMATION instead of BOOKING_OVERVIEW.
 */
@PreviewDayNight
@Composable
fun TravelAssistanceBookingDetailsConfirmedPreview() {
    NesTheme {
        TravelAssistanceBookingDetailsScreen(
            interaction = DummyBookingDetailsInteraction,
            dismissDialog = {},
            showErrorOnDialog = {},
            state = TravelAssistanceBookingDetailViewModel.State.Success(TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS, TravelAssistanceBookingDetailOrigin.BOOKING_CONFIRMATION, false, null),
            event = null,
        )
    }
}

/**
 * Pairs a Success state with the CancellationNotAllowed event, so the view gets the booking data
 * and then the not-allowed message in the same pass.
 */
@PreviewDayNight
@Composable
fun TravelAssistanceBookingDetailsCancelNotAllowedPreview() {
    NesTheme {
        TravelAssistanceBookingDetailsScreen(
            interaction = DummyBookingDetailsInteraction,
            dismissDialog = {},
            showErrorOnDialog = {},
            state = TravelAssistanceBookingDetailViewModel.State.Success(TEST_TRAVEL_ASSISTANCE_BOOKING_DETAILS, TravelAssistanceBookingDetailOrigin.BOOKING_OVERVIEW, false, null),
            event = TravelAssistanceBookingDetailViewModel.Event.CancellationNotAllowed,
        )
    }
}

/**
 * A no-op interaction for the previews, so taps in a preview trigger nothing.
 */
private val DummyBookingDetailsInteraction =
    object : TravelAssistanceBookingDetailsInteraction {
        override fun onBackClick() {}

        override fun onCloseClick() {}

        override fun onContactSupportClick() {}

        override fun onCancelBookingClick() {}

        override fun onBookAgainClick(bookingDetails: TravelAssistanceBookingDetails?) {}

        override fun onRefresh() {}
    }
