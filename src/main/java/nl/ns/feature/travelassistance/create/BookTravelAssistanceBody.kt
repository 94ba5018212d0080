/*
 * Lays out the booking form in one LazyColumn. Each row forwards its user actions to the
 * interaction. The form reads everything from the view model state: the meeting point data and its
 * visibility flag, the booking's service points, and the two failure fields.
 */
package nl.ns.feature.travelassistance.create

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.common.legacy.ui.R as ComponentR
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.form.NesError

/**
 * Booking form: the meeting point choice when the trip offers one, a row per service point of the
 * booking (first is the origin, last the destination, the rest transfers), the terms, the book
 * button and the failure message, if any.
 */
@Composable
internal fun BookTravelAssistanceBody(
    state: ConfirmBookingViewModel.State,
    interaction: BookTravelAssistanceInteraction,
    modifier: Modifier = Modifier,
) {
    // The order of the service points decides the row types below.
    val servicePoints = state.booking.servicePoints
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        val meetingPoints = state.selectableTravelAssistanceMeetingPoints
        // The meeting point choice needs both the visibility flag and the data. Either one alone
        // shows nothing.
        if (state.showTravelAssistanceMeetingPoints && meetingPoints != null) {
            item {
                MeetingPointView(
                    selectableTravelAssistanceMeetingPoints = meetingPoints,
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
                    onMeetingPointSelected = interaction::onMeetingPointSelected,
                )
            }
        }
        // Each row reports a toggle together with its own service point, so the interaction knows
        // which one changed.
        servicePoints.forEachIndexed { index, servicePoint ->
            item {
                AssistanceRow(
                    servicePoint = servicePoint,
                    type = when (index) {
                        // The first index is checked before the last. With three points, rows 0, 1
                        // and 2 are origin, transfer and destination. A single point shows only as
                        // origin.
                        0 -> AssistanceRowType.ORIGIN
                        servicePoints.lastIndex -> AssistanceRowType.DESTINATION
                        else -> AssistanceRowType.TRANSFER
                    },
                    onCheckChanged = { interaction.onAssistanceToggleChanged(it, servicePoint) },
                )
            }
        }
        // The terms always come before the book button.
        item {
            AgreeWithTermsSection(
                modifier = Modifier.padding(16.dp),
                onTermsClicked = interaction::onTermsClicked,
            )
        }
        item {
            // The button is always enabled. Checking the form is left to
            // onBookTravelAssistanceButtonClicked.
            NesButton(
                text = stringResource(id = ComponentR.string.pas_confirm_boeken),
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                type = NesButtonType.Primary,
                onClick = { interaction.onBookTravelAssistanceButtonClicked() },
            )
        }
        // A booking failure message takes precedence over the invalid form message.
        val errorMessage = state.bookingFailedMessage
        val invalidFormMessageResId = state.invalidFormMessageResId
        if (errorMessage != null || invalidFormMessageResId != null) {
            item {
                // The resource id is used only when errorMessage is null, and the if guarantees it
                // is non-null then.
                NesError(
                    errorMessage = errorMessage ?: stringResource(id = invalidFormMessageResId!!),
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
    }
}
