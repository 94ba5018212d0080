/*
 * Draws a horizontally scrollable strip with the train's carriage images on top and a row of
 * platform facility icons below, each icon placed at its own pixel offset. PlatformFacilities
 * stacks TrainImage and PlatformFacilitiesRow in one column, and both rows are inset by the same
 * horizontal spacing4 padding. Facility offsets are converted from pixels to dp and pushed right,
 * using minFacilitySpacing, whenever two icons would sit too close. In previews, placeholder text
 * replaces the carriage images.
 */
package nl.ns.feature.train.details.views.info.platform

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.ns.feature.train.details.views.info.platform.facility.PlatformFacilityIndicator
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.virtualtrain.model.Carriage
import nl.ns.lib.virtualtrain.model.PlatformFacility
import nl.ns.lib.virtualtrain.model.TEST_TRAIN_INFO
import nl.ns.lib.virtualtrain.model.TrainInfo
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
internal fun PlatformFacilities(
    info: TrainInfo,
    modifier: Modifier = Modifier
) {
    // Scrolling lets a long train run past the screen edge, and the insets padding keeps content
    // clear of horizontal system bars and cutouts.
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Null carriages become an empty list, which still leaves an empty image row of fixed
            // height.
            TrainImage(info.carriages.orEmpty())
            Spacer(Modifier.height(NesLayout.spacing1))
            PlatformFacilitiesRow(info.getFacilities())
        }
    }
}

@PreviewDayNight
@Composable
fun PlatformFacilitiesPreview() = NesTheme {
    val info: TrainInfo = TEST_TRAIN_INFO
    PlatformFacilities(info)
}

@PreviewDayNight
@Composable
fun PlatformNoFacilitiesPreview() = NesTheme {
    PlatformFacilities(TEST_TRAIN_INFO.copy(carriages = null, platformFacilities = null))
}

@Composable
private fun PlatformFacilitiesRow(list: List<PlatformFacility>) {
    // An empty list draws nothing, not even the background box.
    if (list.isEmpty()) return
    val padding = NesLayout.spacing4
    Box(Modifier.background(NesTokens.colors.contentBackgroundBase).padding(horizontal = padding)) {
        // Dp.Unspecified is NaN, so for the first icon x - lastX is NaN, the comparison below is
        // false and the first icon is never shifted.
        var lastX = Dp.Unspecified
        // All icons share one Box and start at its left edge, so each start padding x is an
        // absolute position rather than a gap from the previous icon.
        list.forEach { facility ->
            var x = with(LocalDensity.current) { facility.paddingLeft.toDp() }
            // add additional spacing if needed
            if (x - lastX <= minFacilitySpacing) {
                // This sets x to lastX + minFacilitySpacing. For example, with a previous icon at
                // 40.dp, the next lands at 40.dp + minFacilitySpacing, and an icon whose offset is
                // smaller than lastX is pushed there too.
                x += minFacilitySpacing - (x - lastX)
            }
            // draw:
            if (x >= 0.dp) {
                FacilityIcon(
                    facility = facility,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = x)
                )
                lastX = x
            }
        }
    }
}

@Composable
private fun TrainImage(list: List<Carriage>) {
    // 117 pixels are converted to dp, so the row height in physical pixels is the same on every
    // density.
    val trainImageSize = with(LocalDensity.current) { 117.toDp() }
    Row(
        modifier = Modifier
            .height(trainImageSize)
            .padding(horizontal = NesLayout.spacing4),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Inspection mode is true in Compose previews, where no image loading happens.
        if (LocalInspectionMode.current) {
            repeat(2) {
                NesText("Carriage representation in Previews.", modifier = Modifier.align(Alignment.CenterVertically))
            }
        } else {
            // Each image fills the row height and scales its width to match. The images sit edge
            // to edge, and contentDescription null leaves them unannounced by accessibility
            // services.
            list.forEach { carriage ->
                AsyncImage(
                    modifier = Modifier.fillMaxHeight(),
                    model = carriage.image,
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

@Composable
private fun FacilityIcon(facility: PlatformFacility, modifier: Modifier = Modifier) {
    Box(modifier = modifier.padding(top = 2.dp, bottom = 2.dp)) {
        PlatformFacilityIndicator(facility)
    }
}

/**
 * This is the smallest distance allowed between the start edges of neighbouring facility icons.
 */
private val minFacilitySpacing = NesLayout.spacing4 + 2.dp
