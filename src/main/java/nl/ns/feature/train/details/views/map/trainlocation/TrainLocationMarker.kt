/*
 * Draws a map marker for a vehicle's live position: a tinted bubble image behind a rounded speed
 * readout with its unit label, and below it a vehicle icon turned to the vehicle's direction.
 * TrainLocationMarker stacks these in one Box, so the bubble's size follows the speed text and
 * padding rather than a fixed size. A preview shows three sample vehicles with different types and
 * speeds in the day and night themes.
 */
package nl.ns.feature.train.details.views.map.trainlocation

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import nl.ns.component.planner.map.marker.getVehiclePositionMarkerId
import nl.ns.feature.planner.train.details.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle
import nl.ns.lib.virtualtrain.model.vehicle.VehicleType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@SuppressLint("DesignSystem")
@Composable
fun TrainLocationMarker(vehicle: Vehicle) {
    Box(
        modifier =
            Modifier
                .wrapContentSize()
                .padding(horizontal = NesTheme.dimens.spacing_1),
    ) {
        // matchParentSize makes the bubble take the Box's size from the other children without
        // adding to it. FillBounds stretches the drawable to that size, and the bottom padding
        // keeps the bubble above the area where the train icon sits.
        Image(
            painter = painterResource(id = R.drawable.marker_radar_active_info),
            contentDescription = null,
            modifier =
                Modifier
                    .matchParentSize()
                    .padding(bottom = NesTheme.dimens.spacing_3),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(NesTokens.colors.brandSecondaryDefault),
        )
        // Speed is rounded to the nearest whole number, so 123.456 shows as 123 and 34.0 shows as
        // 34.
        SpeedIndicator(speed = vehicle.speed.roundToInt())
        // The icon is centered with a large top padding, so it sits below the speed bubble inside
        // the same Box.
        TrainIndicator(
            vehicle,
            Modifier
                .align(Alignment.Center)
                .padding(top = NesTheme.dimens.spacing_14),
        )
    }
}

@Composable
@PreviewDayNight
fun TrainLocationMarkersPreview() {
    NesTheme {
        Column(
            modifier = Modifier
                .background(NesTokens.colors.contentBackgroundDefault)
                .padding(NesTheme.dimens.spacing_4),
            verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_20),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TrainLocationMarker(
                vehicle = previewVehicle(speed = 34.0f, type = VehicleType.SPRINTER),
            )
            TrainLocationMarker(
                vehicle = previewVehicle(speed = 123.456f, type = VehicleType.INTERCITY),
            )
            TrainLocationMarker(
                vehicle = previewVehicle(speed = 100.0f, type = VehicleType.UNKNOWN),
            )
        }
    }
}

/**
 * The identifier and coordinates are fixed, so only speed and type differ between the preview
 * markers. Direction 0 means the icon is not rotated.
 */
private fun previewVehicle(speed: Float, type: VehicleType) =
    Vehicle(identifier = "1234", tripId = null, type = type, direction = 0f, speed = speed, lng = 5.11f, lat = 52.09f)

@Composable
private fun SpeedIndicator(speed: Int) {
    Column(
        modifier = Modifier.padding(
            horizontal = NesTheme.dimens.spacing_2,
            vertical = NesTheme.dimens.spacing_1,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // maxLines of 1 keeps the number on a single line, so the bubble's height does not grow
        // with the text.
        NesText(
            text = speed.toString(),
            style = NesTokens.typography.labelLGStrong,
            color = NesTokens.colors.contentTextInverse,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
        NesText(
            text = stringResource(id = R.string.unit_km_per_hr),
            style = NesTokens.typography.labelXS,
            color = NesTokens.colors.contentTextInverse,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

@Composable
private fun TrainIndicator(
    vehicle: Vehicle,
    modifier: Modifier = Modifier,
) {
    // rotate takes degrees and turns the whole column, spacer included, clockwise by the vehicle's
    // direction value.
    Column(
        modifier = modifier.rotate(vehicle.direction),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The drawable is chosen per vehicle by getVehiclePositionMarkerId.
        Image(
            painter = painterResource(
                id = getVehiclePositionMarkerId(vehicle),
            ),
            contentDescription = null,
        )
        // The 12 dp spacer lengthens the column, so the rotation pivots 6 dp below the icon's own
        // center instead of on it.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
