/*
 * Draws a collapsible "door to door" section: one taxi row, then six rows for other ways to
 * travel, all inside a rounded, flat surface. The section holds no state of its own. Its expanded
 * or collapsed state comes from the caller, and header taps go back out through
 * onCollapsibleButtonClicked with a fixed key and the toggled state. The caller must store that
 * value and pass it back in for the section to change. Taxi taps call onTaxiClicked directly. Each
 * other row calls a private helper that passes one fixed DoorToDoorModality value to
 * onModalityClicked.
 */
package nl.ns.feature.products.ui.products.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.products.R
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.feature.products.ui.products.ProductsViewModel.DoorToDoorModality
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.R as IconsR
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.NesShapes

/**
 * Builds the section from the caller's state and three callbacks, with no state of its own. The
 * state defaults to EXPANDED when the caller leaves it out. The key "doorToDoorSectionState" is
 * always sent with header taps, so callers can tell this section apart from others that share one
 * handler.
 */
@Composable
fun DoorToDoorSection(
    modifier: Modifier = Modifier,
    state: SectionState = SectionState.EXPANDED,
    onCollapsibleButtonClicked: (key: String, SectionState) -> Unit,
    onTaxiClicked: () -> Unit,
    onModalityClicked: (DoorToDoorModality) -> Unit,
) {
    // The header lambda is remembered with both the callback and the current state as keys. If the
    // state were not a key, the lambda would keep the first state it saw. Every tap would then
    // report the same toggled value. For example, it would keep sending the result of toggling
    // EXPANDED even after the caller had switched to COLLAPSED.
    CollapsibleSection(
        modifier = modifier,
        title = stringResource(R.string.products_door_to_door_title),
        state = state,
        onCollapsibleButtonClicked = remember(onCollapsibleButtonClicked, state) {
            { onCollapsibleButtonClicked("doorToDoorSectionState", state.toggle()) }
        },
        content = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                elevation = 0.dp,
                shape = NesShapes.large,
                color = NesTokens.colors.contentBackgroundElevated,
                content = {
                    Column(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 0.dp,
                            bottom = 16.dp,
                        ),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The taxi row passes onTaxiClicked through unchanged because it needs no
                        // argument. Only this row uses the external-link tail; every later row
                        // uses the chevron tail.
                        LineItem(
                            title = stringResource(R.string.products_door_to_door_taxi_title),
                            description = stringResource(R.string.products_door_to_door_taxi_description),
                            leadingIcon = { DoorToDoorSectionTaxiIcon() },
                            trailingIcon = { LineItemTailCarButton() },
                            onClick = onTaxiClicked,
                        )

                        // Clicks on this row are wrapped in a lambda remembered on
                        // onModalityClicked. The same instance is reused on each recomposition
                        // until the caller passes a new callback. This row and the four after it
                        // share one description string resource.
                        LineItem(
                            title = stringResource(R.string.products_door_to_door_ov_fiets_title),
                            description = stringResource(R.string.products_door_to_door_modality_description),
                            leadingIcon = { DoorToDoorSectionOvFietsIcon() },
                            trailingIcon = { DoorToDoorSectionModalityTailIcon() },
                            onClick = remember(onModalityClicked) { { onOvFietsClicked(onModalityClicked) } },
                        )

                        // Same pattern as the row above, but it sends SHARED_BIKE through
                        // onSharedBikeClicked.
                        LineItem(
                            title = stringResource(R.string.products_door_to_door_shared_bike_title),
                            description = stringResource(R.string.products_door_to_door_modality_description),
                            leadingIcon = { DoorToDoorSectionSharedBikeIcon() },
                            trailingIcon = { DoorToDoorSectionModalityTailIcon() },
                            onClick = remember(onModalityClicked) { { onSharedBikeClicked(onModalityClicked) } },
                        )

                        // Same pattern as the row above, but it sends SHARED_SCOOTER.
                        LineItem(
                            title = stringResource(R.string.products_door_to_door_shared_scooter_title),
                            description = stringResource(R.string.products_door_to_door_modality_description),
                            leadingIcon = { DoorToDoorSectionSharedScooterIcon() },
                            trailingIcon = { DoorToDoorSectionModalityTailIcon() },
                            onClick = remember(onModalityClicked) { { onSharedScooterClicked(onModalityClicked) } },
                        )

                        // Same pattern as the row above, but it sends SHARED_CAR.
                        LineItem(
                            title = stringResource(R.string.products_door_to_door_shared_car_title),
                            description = stringResource(R.string.products_door_to_door_modality_description),
                            leadingIcon = { DoorToDoorSectionSharedCarIcon() },
                            trailingIcon = { DoorToDoorSectionModalityTailIcon() },
                            onClick = remember(onModalityClicked) { { onSharedCarClicked(onModalityClicked) } },
                        )

                        // Same pattern as the row above, but it sends PARKING.
                        LineItem(
                            title = stringResource(R.string.products_door_to_door_parking_title),
                            description = stringResource(R.string.products_door_to_door_modality_description),
                            leadingIcon = { DoorToDoorSectionParkingIcon() },
                            trailingIcon = { DoorToDoorSectionModalityTailIcon() },
                            onClick = remember(onModalityClicked) { { onParkingClicked(onModalityClicked) } },
                        )

                        // The last row sends PARK_AND_RIDE. To add a new way to travel, add a row
                        // here with a remembered wrapper and a matching helper below.
                        LineItem(
                            title = stringResource(R.string.products_door_to_door_park_and_ride_title),
                            description = stringResource(R.string.products_door_to_door_modality_description),
                            leadingIcon = { DoorToDoorSectionParkAndRideIcon() },
                            trailingIcon = { DoorToDoorSectionModalityTailIcon() },
                            onClick = remember(onModalityClicked) { { onParkAndRideClicked(onModalityClicked) } },
                        )
                    }
                },
            )
        },
    )
}

/**
 * Shows the section collapsed in both day and night themes. All callbacks do nothing, so tapping
 * in the preview never changes the state.
 */
@PreviewDayNight
@Composable
fun DoorToDoorSectionCollapsedPreview() {
    NesTheme {
        DoorToDoorSection(
            state = SectionState.COLLAPSED,
            onCollapsibleButtonClicked = { _, _ -> },
            onTaxiClicked = { },
            onModalityClicked = { doorToDoorModality -> },
        )
    }
}

/**
 * Shows the section expanded, with every row visible, in both day and night themes. The callbacks
 * do nothing.
 */
@PreviewDayNight
@Composable
fun DoorToDoorSectionExpandedPreview() {
    NesTheme {
        DoorToDoorSection(
            state = SectionState.EXPANDED,
            onCollapsibleButtonClicked = { _, _ -> },
            onTaxiClicked = { },
            onModalityClicked = { doorToDoorModality -> },
        )
    }
}

/**
 * Each helper below turns a row tap into exactly one DoorToDoorModality value. This one sends
 * OV_FIETS. Because they are top-level functions, the remembered lambdas capture only
 * onModalityClicked.
 */
private fun onOvFietsClicked(onModalityClicked: (DoorToDoorModality) -> Unit) {
    onModalityClicked(DoorToDoorModality.OV_FIETS)
}

private fun onSharedBikeClicked(onModalityClicked: (DoorToDoorModality) -> Unit) {
    onModalityClicked(DoorToDoorModality.SHARED_BIKE)
}

private fun onSharedScooterClicked(onModalityClicked: (DoorToDoorModality) -> Unit) {
    onModalityClicked(DoorToDoorModality.SHARED_SCOOTER)
}

private fun onSharedCarClicked(onModalityClicked: (DoorToDoorModality) -> Unit) {
    onModalityClicked(DoorToDoorModality.SHARED_CAR)
}

private fun onParkingClicked(onModalityClicked: (DoorToDoorModality) -> Unit) {
    onModalityClicked(DoorToDoorModality.PARKING)
}

private fun onParkAndRideClicked(onModalityClicked: (DoorToDoorModality) -> Unit) {
    onModalityClicked(DoorToDoorModality.PARK_AND_RIDE)
}

/**
 * Each icon function wraps one 32x32 drawable from the shared icon set. It is called through the
 * Icon function, which sits outside this file, so a row's leading icon can be changed on its own.
 */
@Composable
private fun DoorToDoorSectionTaxiIcon() = Icon(IconsR.drawable.ic_nes_32x32_taxi)

@Composable
private fun DoorToDoorSectionOvFietsIcon() = Icon(IconsR.drawable.ic_nes_32x32_ov_fiets)

@Composable
private fun DoorToDoorSectionSharedBikeIcon() = Icon(IconsR.drawable.ic_nes_32x32_bike_share)

@Composable
private fun DoorToDoorSectionSharedScooterIcon() = Icon(IconsR.drawable.ic_nes_32x32_scooter_share)

@Composable
private fun DoorToDoorSectionSharedCarIcon() = Icon(IconsR.drawable.ic_nes_32x32_car_share)

@Composable
private fun DoorToDoorSectionParkingIcon() = Icon(IconsR.drawable.ic_nes_32x32_parking)

@Composable
private fun DoorToDoorSectionParkAndRideIcon() = Icon(IconsR.drawable.ic_nes_32x32_park_ride)

/**
 * The taxi row opens a booking outside this screen, so its tail shows the external icon.
 */
@Composable
private fun LineItemTailCarButton() = NesIcon(
    resId = IconsR.drawable.ic_nes_32x32_external,
    contentDescription = null,
    tint = NesTokens.colors.contentTextGentle,
)

/**
 * Draws the chevron tail for every row that is not the taxi, in the same gentle text color as the
 * taxi's tail. The content description is null, so accessibility services skip the icon and the
 * row's title text has to carry its meaning.
 */
@Composable
private fun DoorToDoorSectionModalityTailIcon() = NesIcon(
    resId = IconsR.drawable.ic_nes_32x32_chevron_right,
    contentDescription = null,
    tint = NesTokens.colors.contentTextGentle,
)
