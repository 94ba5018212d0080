/*
 * Shows a row of 24dp icons, one for each TrainFacilityType that a TrainInfo reports.
 * TrainFacilities renders nothing when the info is null or has no facilities. Otherwise it gets
 * the list from getAvailableFacilitiesForTrain and passes it to TrainFacilitiesIcons, which lays
 * the icons out left to right with spacing between them. A day/night preview renders every
 * facility type.
 */
package nl.ns.feature.train.details.views.info.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.model.train.TrainFacilityType
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.virtualtrain.model.TrainInfo
import nl.ns.nessie.theme.NesTheme

@Composable
fun TrainFacilities(info: TrainInfo?, modifier: Modifier = Modifier) {
    if (info != null && info.hasFacilities()) {
        TrainFacilitiesIcons(
            facilities = info.getAvailableFacilitiesForTrain(),
            modifier = modifier,
        )
    }
}

/**
 * Each enum constant's name string is passed to hasFacility, so renaming a constant changes what
 * matches. Icons follow the enum's declaration order, and a null receiver gives an empty list.
 */
fun TrainInfo?.getAvailableFacilitiesForTrain(): List<TrainFacilityType> = this?.let {
    TrainFacilityType.entries.filter { facility -> this.hasFacility(facility.name) }
} ?: listOf()

@Composable
internal fun TrainFacilitiesIcons(facilities: List<TrainFacilityType>, modifier: Modifier = Modifier) {
    // An empty list emits nothing at all, so no inset padding or empty box takes up space.
    if (facilities.isNotEmpty()) {
        Box(
            modifier = modifier
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                facilities.forEachIndexed { index, facility ->
                    val paddingEnd = if (index != facilities.lastIndex) NesTheme.dimens.spacing_2 else Dp.Unspecified
                    Box(modifier = Modifier.padding(end = paddingEnd), contentAlignment = Alignment.TopStart) {
                        FacilityIcon(facility)
                    }
                }
            }
        }
    }
}

@Composable
@PreviewDayNight
fun TrainFacilitiesIconsPreview() {
    NesTheme {
        TrainFacilitiesIcons(
            facilities = TrainFacilityType.entries,
        )
    }
}

@Composable
private fun FacilityIcon(type: TrainFacilityType) {
    Image(
        painter = painterResource(type.imageResource),
        contentDescription = stringResource(type.textResource),
        modifier = Modifier.size(24.dp),
    )
}
