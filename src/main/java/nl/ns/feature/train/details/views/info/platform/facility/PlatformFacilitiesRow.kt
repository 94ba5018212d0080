/*
 * Draws a 20dp strip for one train's platform: a tinted rectangle for each entry in
 * info.platforms, with a facility indicator laid over it for each platform facility that has a
 * positive left offset. Offsets and widths are scaled by the display density divided by
 * Density.XXXHDPI.multiplier. The backgrounds are painted in drawBehind, so the indicators always
 * appear on top of them. Indicators that would sit too close to the one before are pushed right.
 */
package nl.ns.feature.train.details.views.info.platform.facility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import nl.ns.component.common.legacy.ui.util.density.Density
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.traindetails.model.PlatformFacility
import nl.ns.lib.traindetails.model.TEST_TRAIN_INFO
import nl.ns.lib.traindetails.model.TrainInfo
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun PlatformFacilitiesRow(
    info: TrainInfo,
) {
    val platformFacilities = info.platformFacilities
    // With no facilities, the function returns before the Box, so the platform backgrounds are not
    // drawn either.
    if (platformFacilities.isNullOrEmpty()) return

    // Pxl to Dp scaling
    val density =
        LocalContext.current.resources.displayMetrics.density / Density.XXXHDPI.multiplier

    // The colour is read during composition so that the non-composable draw lambda captures only a
    // plain Color.
    val bgTintPrimaryMedium = NesTheme.colors.bgTintPrimaryMedium
    // Pxl total height of all platform till back. (Background / Border / Text height)
    Box(Modifier
        .height(20.dp)
        .drawBehind {
            // The backgrounds come from info.platforms, a list separate from platformFacilities.
            drawFacilityBackgrounds(info.platforms, bgTintPrimaryMedium, density)
        }) {
        // Only facilities with a positive left offset get an indicator
        // Draw Indicators above

        var previousX = 0f
        platformFacilities.filter { it.paddingLeft > 0 }.forEach {
            val scaledX = it.getScaledPaddingLeft(density)
            var realX = scaledX
            // Shift the indicator when it is too close to the previous one
            if (realX - previousX <= 40f) {
                realX += 40f
            }
            Box(
                Modifier
                    .padding(start = NesTheme.dimens.spacing_1)
                    .align(Alignment.Center)
                    .graphicsLayer { translationX = realX }
            ) {
                // The indicator takes the virtual train model of the same facility.
                PlatformFacilityIndicator(
                    facility = nl.ns.lib.virtualtrain.model.PlatformFacility(
                        description = it.description,
                        paddingLeft = it.paddingLeft.toFloat(),
                        type = nl.ns.lib.virtualtrain.model.PlatformFacilityType.valueOf(it.type.name),
                        width = it.width.toFloat(),
                    ),
                )
            }
            // The unshifted x is stored, so shifts do not build up: a third indicator at 160 is
            // compared with 130, not 170.
            previousX = scaledX
        }
    }
}

@PreviewDayNight
@Composable
fun PlatformFacilitiesRowPreview(modifier: Modifier = Modifier) {
    NesTheme {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            PlatformFacilitiesRow(info = TEST_TRAIN_INFO)
        }
    }
}

private fun DrawScope.drawFacilityBackgrounds(
    platforms: List<PlatformFacility>?,
    backgroundColor: Color,
    scaleFactor: Float
) {
    // A null platform list draws nothing.
    platforms?.forEach { platform ->
        val actualPlatformX = platform.getScaledPaddingLeft(scaleFactor)

        val platformWidth = platform.width * scaleFactor

        // Each rectangle spans the full Box height, and 2 px is trimmed from its scaled width.
        translate(actualPlatformX, 0f) {
            // Background of platform
            drawRect(
                color = backgroundColor,
                size = Size(platformWidth - 2f, size.height)
            )
        }
    }
}
