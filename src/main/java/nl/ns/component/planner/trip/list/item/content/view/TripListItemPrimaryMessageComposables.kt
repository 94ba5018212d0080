/*
 * Previews of TripListItemPrimaryMessage in two styles, each rendered light and dark. Each one
 * derives a message from TEST_PRIMARY_MESSAGE and supplies it through LocalTripListItemStyle. It
 * then draws the composable inside that provider with 8 dp padding on all sides.
 */
package nl.ns.component.planner.trip.list.item.content.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.list.item.content.LocalTripListItemStyle
import nl.ns.component.planner.trip.list.item.content.TripListItemStyle
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.core.travelplanner.domain.model.TEST_PRIMARY_MESSAGE

@PreviewLightDark
@Composable
private fun composeErrorPrimaryMessage() {
    // copy keeps every other field of TEST_PRIMARY_MESSAGE and replaces only these four. With
    // message set to null, the preview shows a title with no body text.
    val error = TEST_PRIMARY_MESSAGE.copy(
        title = "Title",
        style = NesProperties("error", "text-alert-contrast", "alert"),
        message = null,
        type = PrimaryMessage.Type.OTHER
    )
    // The same message goes into the provided TripListItemStyle and into the direct parameter
    // below. Anything reading LocalTripListItemStyle then sees values that match what is drawn.
    CompositionLocalProvider(
        LocalTripListItemStyle provides TripListItemStyle(
            primaryMessage = error
        )
    ) {
        TripListItemPrimaryMessage(
            modifier = Modifier
                .padding(all = 8.dp),
            primaryMessage = error
        )
    }
}

@PreviewLightDark
@Composable
private fun composeWarningPrimaryMessage() {
    // The warning preview differs from the error one only in its style triple.
    val error = TEST_PRIMARY_MESSAGE.copy(
        title = "Title",
        style = NesProperties("warning", "text-warning-contrast", "maintenance"),
        message = null,
        type = PrimaryMessage.Type.OTHER
    )
    CompositionLocalProvider(
        LocalTripListItemStyle provides TripListItemStyle(
            primaryMessage = error
        )
    ) {
        TripListItemPrimaryMessage(
            modifier = Modifier
                .padding(all = 8.dp),
            primaryMessage = error
        )
    }
}
