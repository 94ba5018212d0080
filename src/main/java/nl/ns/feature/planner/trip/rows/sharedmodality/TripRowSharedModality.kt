/*
 * Draws a trip-planner row for a leg that has shared-modality data by filling the three slots of
 * TripRowContent: an icon showing the leg's plan icon and duration, a timeline spacer driven by
 * the row's progress, line colour and disabled state, and a footer. Two previews render the row
 * inside NesTheme with sample legs.
 */
package nl.ns.feature.planner.trip.rows.sharedmodality

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.timeline.TimelineNodeSpacer
import nl.ns.component.planner.trip.content.TripRowContent
import nl.ns.component.planner.trip.overrideColor
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.feature.planner.trip.rows.composables.TripRowLegIcon
import nl.ns.feature.planner.trip.rows.product.ProductNotes
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.theme.NesTheme

/**
 * The leg's sharedModality is read with a safe call, so a leg without it passes a null image to
 * the icon. The caller's onClick is used only by the footer button.
 */
@Composable
fun TripRowSharedModality(tripRow: TripRow, onClick: () -> Unit) {
    TripRowContent(
        icon = {
            TripRowLegIcon(
                image = tripRow.leg.sharedModality?.planIcon,
                text = tripRow.leg.duration,
                iconColor = overrideColor(leg = tripRow.leg),
            )
        },
        legIndicator = {
            TimelineNodeSpacer(
                modifier = Modifier.fillMaxHeight(),
                isPrimaryColor = tripRow.leg.isPrimaryTravelMethod,
                progress = tripRow.progress(),
                color = tripRow.lineColor(),
                disabled = tripRow.disabled,
            )
        },
        rowFooter = {
            NesDivider(NesDividerType.default, Modifier.padding(bottom = NesTheme.dimens.spacing_3))
            tripRow.leg.product?.let { ProductNotes(it.notes) }
            if (!tripRow.leg.hasOverrideColor) {
                // This button only appears when the leg has no override colour. The override flag
                // also feeds the icon colour, so one property switches both.
                NesButton(
                    text = stringResource(R.string.travel_planner_trip_detail_nearby_me_location_button_text),
                    iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_marker,
                    onClick = onClick,
                    isSmall = true,
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_2),
                )
            }
            NesDivider(NesDividerType.default, Modifier.padding(top = NesTheme.dimens.spacing_3))
        },
    )
}

@Preview(showBackground = true)
@Composable
fun SharedBikePreview() {
    // NesTheme must wrap the row because the footer reads NesTheme.dimens for its padding. The
    // trailing empty lambda stands in for onClick, so the button does nothing here.
    NesTheme {
        TripRowSharedModality(
            TripRow(
                leg = previewBikeLeg(),
            ),
        ) { }
    }
}

@Preview(showBackground = true)
@Composable
fun SharedScooterCanceledPreview() {
    // Same setup as the bike preview, here using the canceled scooter leg helper.
    NesTheme {
        TripRowSharedModality(
            TripRow(
                leg = previewScooterCanceledLeg(),
            ),
        ) { }
    }
}
