/*
 * Builds the Park and Ride widget card in Compose: a heading, a message with a car image, a
 * primary search button, a divider and a clickable FAQ row. ParkAndRideWidget wraps the content in
 * WidgetCard and hands the caller's modifier to the content Column. The two click targets only
 * call the matching method on the supplied ParkAndRideWidgetInteraction, so whatever happens next
 * is decided by the caller. The preview functions supply an interaction with empty handlers and
 * draw the widget inside a themed, tinted Box.
 */
package nl.ns.component.widgets.mijnns.compose.parkandride

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.widgets.mijnns.compose.WidgetCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Preview entry point using the nl locale; because both interaction handlers are empty, clicks do
 * nothing in the preview.
 */
@Composable
@Preview(locale = "nl")
@PreviewDayNight
public fun ParkingWidgetViewPreview() {
    val interaction: ParkAndRideWidgetInteraction = object : ParkAndRideWidgetInteraction {
        override fun onSearchButtonClick() {
        }

        override fun onFAQLinkClick() {
        }
    }
    NesTheme {
        ParkingWidgetViewPreviewContent(interaction)
    }
}

/**
 * The modifier is applied to the inner Column, not to WidgetCard, so padding or sizing passed here
 * takes effect inside the card.
 */
@SuppressLint("DesignSystem")
@Composable
public fun ParkAndRideWidget(
    interaction: ParkAndRideWidgetInteraction,
    modifier: Modifier = Modifier,
) {
    WidgetCard {
        ParkAndRideWidgetContent(modifier, interaction)
    }
}

@Composable
private fun ParkAndRideWidgetContent(
    modifier: Modifier,
    interaction: ParkAndRideWidgetInteraction
) {
    // Fills the width with 16dp vertical padding and a 16dp gap between the heading, the message
    // row and the button group. Horizontal padding is set on each child instead of here, so each
    // child can choose its own edges.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(R.string.mijnns_widget_park_ride_title),
            style = NesTypography.headingBold2xl,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // Only start padding is applied, so the 80dp image sits against the card's end edge. The
        // text's weight of 1f gives it all the width left over after the image.
        Row(
            modifier = Modifier.padding(start = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            NesText(
                text = stringResource(R.string.mijnns_widget_park_ride_message_flex),
                style = NesTypography.textBase,
                color = NesTheme.colors.textBody,
                modifier = Modifier.weight(1f)
            )
            Image(
                painter = painterResource(id = nl.ns.component.widgets.R.drawable.park_and_ride_car),
                contentDescription = null, // decorative element
                modifier = Modifier.width(80.dp)
            )
        }
        // Restores the 16dp horizontal padding and spacing for the button, the divider and the FAQ
        // row.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            NesButton(
                text = stringResource(R.string.mijnns_widget_park_ride_nearby_me_button_title),
                onClick = { interaction.onSearchButtonClick() },
                type = NesButtonType.primary
            )
            NesDivider(type = NesDividerType.default)

            // The whole row is clickable, so tapping either the text or the chevron calls
            // onFAQLinkClick. The row aligns to Top, but each child's align call overrides this
            // and centres it vertically.
            Row(
                modifier = Modifier.clickable { interaction.onFAQLinkClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                NesText(
                    text = stringResource(R.string.mijnns_widget_park_ride_faq_link_title),
                    style = NesTypography.textBase,
                    color = NesTheme.colors.textCtaDefault,
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                )
                Icon(
                    painter = painterResource(id = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    contentDescription = null, // decorative element
                    tint = NesTheme.colors.textDefault
                )
            }
        }
    }
}

/**
 * Tints the background and pads the start, end and bottom with the widget spacing dimension,
 * leaving the top at 0dp. NesTheme is applied here again, nested inside the caller's theme.
 */
@Composable
private fun ParkingWidgetViewPreviewContent(interaction: ParkAndRideWidgetInteraction) {
    NesTheme {
        Box(
            Modifier
                .background(color = NesTheme.colors.bgTintPrimary)
                .padding(
                    start = dimensionResource(nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                    top = 0.dp,
                    end = dimensionResource(nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                    bottom = dimensionResource(nl.ns.component.widgets.R.dimen.mijn_ns_widget_spacing),
                )
        )
        {
            ParkAndRideWidget(interaction = interaction)
        }
    }
}
