/*
 * Draws the sticky active-booking bar. StickyActiveBooking resolves a prepared message and link
 * label into an informative NesMessageBar inside a box with a border-coloured background. The
 * three previews feed it the sample resources for each provider group.
 */
package nl.ns.component.bottomnavigation.activebooking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

/**
 * onLinkClick defaults to a no-op lambda and is passed unchanged to the bar's onClick; the type
 * also admits null.
 */
@Composable
fun StickyActiveBooking(
    activeBookingStickyMessageUIResource: ActiveBookingStickyMessageUIResource,
    modifier: Modifier = Modifier,
    onLinkClick: (() -> Unit)? = {},
) {
    // The background is applied before the padding, so the border colour also fills the 1dp bands
    // above and below the bar.
    Box(
        modifier = modifier
            .background(color = NesTokens.colors.contentBorderAlphaDefault)
            .padding(vertical = 1.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        NesMessageBar(
            type = NesMessageBarType.Informative,
            label = activeBookingStickyMessageUIResource.message.resolve(),
            linkLabel = activeBookingStickyMessageUIResource.linkLabel.resolve(),
            onClick = onLinkClick,
        )
    }
}

/**
 * Wraps the composable in NesTheme so it renders with the design-system theme, showing one
 * provider group per preview.
 */
@PreviewDayNight
@Composable
fun StickyDottActiveBookingWithMessage() {
    NesTheme {
        StickyActiveBooking(TEST_DOTT_ACTIVE_BOOKING_STICKY_MESSAGE_UI_RESOURCE)
    }
}

@PreviewDayNight
@Composable
fun StickyOVFietsActiveBookingWithMessage() {
    NesTheme {
        StickyActiveBooking(TEST_OV_FIETS_ACTIVE_BOOKING_STICKY_MESSAGE_UI_RESOURCE)
    }
}

@PreviewDayNight
@Composable
fun StickyParkingActiveBookingWithMessage() {
    NesTheme {
        StickyActiveBooking(TEST_PARKING_ACTIVE_BOOKING_STICKY_MESSAGE_UI_RESOURCE)
    }
}
