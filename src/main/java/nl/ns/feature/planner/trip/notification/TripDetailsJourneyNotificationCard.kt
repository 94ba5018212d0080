/*
 * Shows a trip-details card that asks the user to set up notifications for the journey, or
 * confirms they are saved. The public composable shows a fixed Default state in previews. At
 * runtime it gets a view model, asks it to refresh for the current trip and draws whatever state
 * it emits. The widget turns each state into a heading, body, colour and optional button. The
 * content composable lays those out inside a TripDetailsCard.
 */
package nl.ns.feature.planner.trip.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.TripDetailsCard
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import org.koin.androidx.compose.koinViewModel

@Composable
fun TripDetailsJourneyNotificationCard(
    tripUiModel: TripUiModel,
    modifier: Modifier = Modifier,
    onClick: (trip: Trip) -> Unit = {},
) {
    // Previews and inspection cannot resolve Koin, so this branch skips the view model and shows
    // the Default state with no click handler.
    if (LocalInspectionMode.current) {
        TripDetailsJourneyNotificationWidget(
            widgetState = WidgetState.Default,
            modifier = modifier,
        )
    } else {
        // The key includes the trip's ctxRecon, so each distinct trip gets its own view model
        // instance in the same store rather than sharing one card's state.
        val viewModel: TripDetailsJourneyNotificationCardViewModel = koinViewModel(
            key = "journey-notification-card-${tripUiModel.trip.ctxRecon}",
        )

        // The effect is keyed on the whole UI model. It restarts and calls refresh again whenever
        // a non-equal model arrives, and cancels the previous run.
        LaunchedEffect(tripUiModel) {
            viewModel.refresh(tripUiModel.trip)
        }
        // Reading through `by` makes this composable recompose on every state emission.
        val widgetState by viewModel.widgetStateFlow.collectAsState()
        // The setup button hands back the trip from the latest tripUiModel, not a copy captured by
        // the view model.
        TripDetailsJourneyNotificationWidget(
            widgetState = widgetState,
            modifier = modifier,
            onSetupClick = { onClick(tripUiModel.trip) },
        )
    }
}

/**
 * Both previews wrap the widget in NesTheme, because the content reads theme colours and
 * dimensions.
 */
@Composable
@PreviewDayNight
fun TripDetailsJourneyNotificationCardDefaultPreview() =
    NesTheme {
        Box {
            TripDetailsJourneyNotificationWidget(
                WidgetState.Default,
            )
        }
    }

@Composable
@PreviewDayNight
fun TripDetailsJourneyNotificationCardSavedPreview() =
    NesTheme {
        Box {
            TripDetailsJourneyNotificationWidget(
                WidgetState.Saved,
            )
        }
    }

@Composable
private fun TripDetailsJourneyNotificationWidget(
    widgetState: WidgetState,
    modifier: Modifier = Modifier,
    onSetupClick: () -> Unit = {},
) {
    when (widgetState) {
        // While loading, nothing is drawn, so the card takes no space until a state arrives.
        WidgetState.Loading -> null
        WidgetState.Default ->
            TripDetailsJourneyNotificationContent(
                title = stringResource(R.string.trip_detail_notifications_for_trip_heading_default),
                body = stringResource(R.string.trip_detail_notifications_for_trip_body_default),
                headingColor = NesTheme.colors.textDefault,
                buttonTitle =
                    stringResource(
                        R.string.trip_detail_notifications_setup_notifications_button_title,
                    ),
                onButtonClick = onSetupClick,
                modifier = modifier,
            )

        // The Saved state uses the success colour for both icon and heading, and passes no button
        // text or action, so the content leaves out the button.
        WidgetState.Saved ->
            TripDetailsJourneyNotificationContent(
                title = stringResource(R.string.trip_detail_notifications_for_trip_heading_saved),
                body = stringResource(R.string.trip_detail_notifications_for_trip_body_saved),
                headingColor = NesTheme.colors.textSuccess,
                buttonTitle = null,
                onButtonClick = null,
                modifier = modifier,
            )
    }
}

/**
 * Tints the alarm icon and the heading with the same headingColor, so their colours always match.
 * The body always uses the theme's body text colour.
 */
@Composable
private fun TripDetailsJourneyNotificationContent(
    title: String,
    body: String,
    headingColor: Color,
    buttonTitle: String?,
    onButtonClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    TripDetailsCard(modifier) {
        Column(
            modifier =
                Modifier.padding(
                    NesTheme.dimens.spacing_4,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                NesIcon(
                    resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_alarm,
                    modifier =
                        Modifier.padding(
                            end = NesTheme.dimens.spacing_3,
                        ),
                    type = NesIconType.Size32x32,
                    tint = headingColor,
                )

                // The row aligns to the top, but the title centres itself vertically, so a
                // one-line heading sits midway along the 32x32 icon.
                NesText(
                    text = title,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = headingColor,
                    style = NesTypography.textBoldBase,
                )
            }
            NesText(
                text = body,
                modifier =
                    Modifier.padding(
                        top = NesTheme.dimens.spacing_5,
                    ),
                color = NesTheme.colors.textBody,
                style = NesTypography.textSm,
            )

            // The button shows only when both the text and the action are present. If only one of
            // them is given, no button is drawn.
            if (buttonTitle != null && onButtonClick != null) {
                NesButton(
                    text = buttonTitle,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = NesTheme.dimens.spacing_5),
                    type = NesButtonType.Primary,
                    onClick = onButtonClick,
                )
            }
        }
    }
}
