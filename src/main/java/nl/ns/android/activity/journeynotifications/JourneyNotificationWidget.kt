/*
 * Renders a Compose card that invites the user to set up notifications for a journey. The
 * state-driven overload maps each WidgetState to localized title and body text and a title colour,
 * and only Default adds a button whose clicks go to the interaction. Hidden draws nothing. The
 * second overload lays out the card: an alarm icon and title row in the same colour, the body
 * text, and an optional full-width primary button. A preview stacks the Default and Saved cards.
 */
package nl.ns.android.activity.journeynotifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun JourneyNotificationWidget(
    modifier: Modifier = Modifier,
    state: WidgetState,
    interaction: JourneyNotificationWidgetInteraction
) {
    when (state) {
        WidgetState.Default -> {
            JourneyNotificationWidget(
                modifier = modifier,
                title = stringResource(id = R.string.trip_detail_notifications_for_trip_heading_default),
                body = stringResource(id = R.string.trip_detail_notifications_for_trip_body_default),
                titleColor = NesTheme.colors.textDefault,
                buttonTitle = stringResource(id = R.string.trip_detail_notifications_setup_notifications_button_title),
                buttonOnClick = { interaction.onButtonClick() }
            )
        }

        // Saved passes no button arguments, so both stay null and the card shows no button.
        WidgetState.Saved -> {
            JourneyNotificationWidget(
                modifier = modifier,
                title = stringResource(id = R.string.trip_detail_notifications_for_trip_heading_saved),
                body = stringResource(id = R.string.trip_detail_notifications_for_trip_body_saved),
                titleColor = NesTheme.colors.textSuccess,
            )
        }

        // Nothing is composed here, so the card takes no space and the modifier is ignored.
        WidgetState.Hidden -> { /* no-op */
        }
    }
}

/**
 * Can be called directly with custom text. The white background and 16dp padding are applied after
 * the caller's modifier, so they sit inside any size or padding the caller sets.
 */
@Composable
fun JourneyNotificationWidget(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    titleColor: Color,
    buttonTitle: String? = null,
    buttonOnClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .background(Color.White)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null content description marks the icon as decorative for accessibility. The tint
            // follows titleColor, so the icon and heading share one colour.
            Icon(
                painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_alarm),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = titleColor,
            )
            // This alignment overrides the row's Top alignment for the title only, centring the
            // text vertically against the icon.
            NesText(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = title,
                color = titleColor,
                style = NesTypography.textBoldBase
            )
        }
        NesText(
            modifier = Modifier.padding(top = 16.dp),
            text = body,
            color = NesTheme.colors.textBody,
            style = NesTypography.textSm
        )
        // The button needs both a title and a handler. If only one is given, the button is left
        // out without any error.
        if (buttonTitle != null && buttonOnClick != null) {
            NesButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = buttonTitle,
                type = NesButtonType.Primary,
                onClick = buttonOnClick
            )
        }
    }
}

@Preview
@Composable
fun JourneyNotifWidgetPreview() {
    // Preview stub, since clicks do nothing in a preview.
    val interaction = object : JourneyNotificationWidgetInteraction {
        override fun onButtonClick() {
            // no-op
        }
    }
    NesTheme {
        Column {
            JourneyNotificationWidget(state = WidgetState.Default, interaction = interaction)
            Spacer(modifier = Modifier.height(16.dp))
            JourneyNotificationWidget(state = WidgetState.Saved, interaction = interaction)
        }
    }
}
