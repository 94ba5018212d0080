/*
 * Draws a left-to-right row of 24dp facility icons, each labelled with its text resource, and adds
 * a day/night preview of that row. TrainFacilitiesIcons lays out the row, and FacilityIcon maps
 * one TrainFacilityType to its image and text resources. JvmName makes the generated class
 * TrainFacilitiesViewKt instead of the default TrainFacilitiesViewKtKt.
 */
@file:JvmName("TrainFacilitiesViewKt")

package nl.ns.feature.train.details.views.info.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.model.train.TrainFacilityType
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

@Composable
fun TrainFacilitiesIcons(
    facilities: List<TrainFacilityType>,
    modifier: Modifier = Modifier,
) {
    // Returns before emitting anything for an empty list, so neither the row nor its start padding
    // takes up space.
    if (facilities.isEmpty()) return

    Row(
        modifier = modifier.padding(start = NesTheme.dimens.spacing_3),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        facilities.forEach {
            // The 10dp end padding also applies after the last icon.
            Box(modifier = Modifier.padding(end = 10.dp), contentAlignment = Alignment.TopStart) {
                FacilityIcon(it)
            }
        }
    }
}

@PreviewDayNight
@Composable
fun TrainFacilitiesIconsPreview() {
    NesTheme {
        TrainFacilitiesIcons(
            listOf(
                TrainFacilityType.PRAYER_ROOM,
                TrainFacilityType.FAMILY_COMPARTMENT,
                TrainFacilityType.STROLLER,
                TrainFacilityType.QUIET_ZONE,
            ),
        )
    }
}

@Composable
private fun FacilityIcon(facilityType: TrainFacilityType) {
    // contentDescription gives screen readers the type's text resource, because the image itself
    // carries no text.
    Image(
        painter = painterResource(facilityType.getImageResource()),
        contentDescription = stringResource(facilityType.getTextResource()),
        modifier = Modifier.size(24.dp),
    )
}
