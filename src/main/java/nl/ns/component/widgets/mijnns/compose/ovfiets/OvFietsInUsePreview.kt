/*
 * Renders OvFietsWidget in a design-time preview, showing a bike rental that is in progress. It
 * builds an InUse state around a hand-made Rental, so no view model or data source is needed. The
 * card sits inside a Box that mimics the widget area, with a tinted background and side spacing.
 * Notifications are shown as enabled, and the shared notificationsInteractionPreview handles any
 * notification callbacks.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.Month
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.widgets.R
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsWidgetViewModel.OvFietsState.Activated.InUse
import nl.ns.lib.ovfiets.domain.model.Rental
import nl.ns.nessie.theme.NesTheme

@Preview
@Composable
internal fun OvFietsInUsePreview() {
    // The top padding is 0.dp while start, end and bottom all use mijn_ns_widget_spacing, so the
    // card sits flush against the top edge. TopStart anchors the card in the upper left when the
    // Box is larger than the card.
    Box(
        modifier = Modifier
            .background(NesTheme.colors.bgTintPrimary)
            .padding(
                start = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                top = 0.dp,
                end = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
                bottom = dimensionResource(id = R.dimen.mijn_ns_widget_spacing),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The rental is active and has no end yet. The start date is a fixed moment, so the rendered
        // output does not change with the current clock.
        OvFietsWidget(
            state = InUse(
                rental =
                Rental(
                    id = 2,
                    vehicleReadableId = "123",
                    startLocationId = 1,
                    startDate = LocalDateTime.of(2023, Month.APRIL, 7, 12, 30),
                    startLocationName = "Utrecht",
                    currentRental = true,
                    legacyLock = false,
                    endedViaCustomerService = false,
                    maintenanceReporting = true,
                )
            ),
            notificationsState = NotificationsState.Enabled,
            notificationsInteraction = notificationsInteractionPreview
        )
    }
}
