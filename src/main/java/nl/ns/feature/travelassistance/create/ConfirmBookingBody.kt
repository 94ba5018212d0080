/*
 * Draws the booking confirmation screen as one scrolling list built from a
 * ConfirmBookingViewModel.State snapshot, and hands user actions to a
 * ConfirmBookingBodyInteraction without changing state itself. From top to bottom the list holds
 * an optional meeting point picker, one row per assistance leg, the terms section and the book
 * button. When the state carries an error, an error message and a divider follow.
 */
package nl.ns.feature.travelassistance.create

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ns.component.common.legacy.ui.R as ComponentR
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.form.NesError

@Composable
fun ConfirmBookingBody(
    state: ConfirmBookingViewModel.State,
    modifier: Modifier = Modifier,
    interaction: ConfirmBookingBodyInteraction
) {
    // Remembered across recompositions so the coroutine below scrolls the same list that is shown.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier
            .fillMaxWidth(),
        state = listState,
    ) {
        // The meeting point picker is added only when the state asks for it; the item count, and
        // so later item indices, shift by one.
        if (state.showMeetingPointView) {
            item {
                val meetingPoints = state.meetingPoints
                MeetingPointView(
                    meetingPoints = meetingPoints,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 8.dp,
                    ),
                    onMeetingPointSelected = { meetingPoint ->
                        interaction.onMeetingPointSelected(meetingPoint)
                    },
                )
            }
        }
        val assistanceLegs = state.assistanceLegs
        // Each leg gets its own lazy item, so a list of legs of any length adds that many rows.
        assistanceLegs.forEachIndexed { index, assistanceLeg ->
            item {
                AssistanceRow(
                    assistanceLeg = assistanceLeg,
                    rowType = when (index) {
                        // The branches are checked in order, so a single leg matches index 0 and
                        // is shown as ORIGIN, never DESTINATION. With three legs, index 0 is
                        // ORIGIN, 1 TRANSFER and 2 DESTINATION.
                        0 -> AssistanceRowType.ORIGIN
                        assistanceLegs.size - 1 -> AssistanceRowType.DESTINATION
                        else -> AssistanceRowType.TRANSFER
                    },
                    onToggleChanged = {
                        interaction.onAssistanceToggleChanged(it, assistanceLeg)
                    },
                )
            }
        }
        item {
            val termsLinkText =
                stringResource(R.string.travel_assistance_terms_and_conditions_link)
            // The checkbox shows state.agreeWithTerms as given; a tick only reaches the
            // interaction, and the box changes once a new state arrives.
            AgreeWithTermsSection(
                modifier = Modifier
                    .padding(16.dp),
                agreeWithTerms = state.agreeWithTerms,
                onCheckChanged = interaction::onAgreeWithTermsCheckChanged,
                linkText = termsLinkText,
                onTermsClicked = interaction::onTermsClicked
            )
        }
        item {
            val confirmBookingText =
                stringResource(id = ComponentR.string.pas_confirm_boeken)
            NesButton(
                text = confirmBookingText,
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                type = NesButtonType.Primary,
                onClick = { interaction.onBookTravelAssistanceButtonClicked() },
            )
        }

        // A text failure message wins over the resource id, so the resource is read only when that
        // message is null.
        if (state.bookingFailedMessage != null || state.invalidFormMessageResId != null) {
            item {
                val errorMessage =
                    state.bookingFailedMessage ?: stringResource(id = state.invalidFormMessageResId!!)
                ErrorMessage(
                    message = errorMessage
                )
            }
            // Scroll down so the error message becomes visible
            CoroutineScope(Dispatchers.Main).launch {
                // scrollToItem puts the item with this index at the top of the viewport, using the
                // layout info at the moment the coroutine runs.
                listState.scrollToItem(listState.layoutInfo.visibleItemsInfo.last().index)
            }
            item {
                HorizontalDivider(modifier = Modifier.padding(16.dp))
            }
        }
    }
}

/**
 * Wraps NesError with the same 16 dp padding as the terms section.
 */
@Composable
private fun ErrorMessage(
    message: String,
) {
    NesError(
        text = message,
        modifier = Modifier
            .padding(16.dp)
    )
}
