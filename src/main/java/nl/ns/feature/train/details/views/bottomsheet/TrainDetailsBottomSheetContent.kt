/*
 * Renders the body of the train details bottom sheet by switching on the view state. Content shows
 * train specs, facilities, platform facilities and journey legs, Loading shows skeleton rows, and
 * Error shows a general error. Taps on a journey leg go to the interaction. The preview functions
 * render sample states, and most of them run under TEST_CLOCK.
 */
package nl.ns.feature.train.details.views.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock
import nl.ns.feature.train.details.TrainDetailsInteraction
import nl.ns.feature.train.details.TrainDetailsViewState
import nl.ns.feature.train.details.views.error.GeneralError
import nl.ns.feature.train.details.views.info.header.TrainDetailsSpecs
import nl.ns.feature.train.details.views.info.header.TrainFacilities
import nl.ns.feature.train.details.views.info.platform.PlatformFacilities
import nl.ns.feature.train.details.views.route.JourneyLegs
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.lib.virtualtrain.model.TrainInfo
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun TrainDetailsBottomSheetContent(trainDetailsViewState: TrainDetailsViewState, interaction: TrainDetailsInteraction) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Binding the state to a local val lets each branch use it smart-cast; any state other
        // than these three renders nothing and leaves the column empty.
        when (val viewState = trainDetailsViewState) {
            is TrainDetailsViewState.Content -> TrainDetailsContent(viewState, interaction)
            is TrainDetailsViewState.Loading -> LoaderContent()
            is TrainDetailsViewState.Error -> GeneralError()
            else -> Unit
        }
    }
}

// Skeleton placeholder rows shown while the train details are loading
@Composable
private fun LoaderContent() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The placeholder always draws seven rows, whatever number of items eventually loads.
        repeat(7) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The left skeleton takes a fifth of the row width; the right column fills the
                // remaining space.
                NesSkeleton(
                    shape = NesSkeletonShape.Text,
                    modifier = Modifier
                        .fillMaxWidth(0.2f)
                        .padding(NesLayout.spacing4),
                    1,
                )
                Column(
                    modifier = Modifier.padding(
                        horizontal = NesLayout.spacing4,
                    ),
                ) {
                    NesSkeleton(
                        shape = NesSkeletonShape.Text,
                        modifier = Modifier.padding(NesLayout.spacing4),
                        1,
                    )
                    // A divider under each right-hand skeleton separates the placeholder rows.
                    NesDivider(type = NesDividerType.Default)
                }
            }
        }
    }
}

@Composable
private fun TrainDetails(info: TrainInfo) {
    TrainDetailsSpecs(info, modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4, vertical = NesTheme.dimens.spacing_2))
    TrainFacilities(info, modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4, vertical = NesTheme.dimens.spacing_2))
    // Platform facilities appear only when carriages is non-null and non-empty; a null or empty
    // list skips that section while specs and facilities still show.
    info.carriages?.let {
        if (it.isNotEmpty()) {
            PlatformFacilities(info)
        }
    }
}

@Composable
private fun TrainDetailsContent(content: TrainDetailsViewState.Content, interaction: TrainDetailsInteraction) {
    Column {
        // When trainInfo is null, the whole specs and facilities block is omitted, but journey
        // legs below are still shown.
        content.trainInfo?.let { trainInfo ->
            TrainDetails(trainInfo)
        }
    }
    // JourneyLegs sits outside the inner Column, so it is emitted into the caller's layout, which
    // is the outer Column of TrainDetailsBottomSheetContent, and stacks beneath the train details.
    JourneyLegs(
        legs = content.journeyLegs,
        onLegClick = { leg: JourneyLeg -> interaction.onJourneyLegSelect(leg) },
    )
}

@Composable
@PreviewDayNight
fun TrainDetailsBottomSheetContentLoading() {
    // This preview wraps LoaderContent in NesTheme only and provides no clock.
    NesTheme {
        LoaderContent()
    }
}

@Composable
@PreviewDayNight
fun TrainDetailsBottomSheetContentAlert() {
    // Providing TEST_CLOCK means any clock-based output in the preview is computed against that
    // same clock on every render.
    ProvideClock(TEST_CLOCK) {
        detailsPreviewContent()
    }
}

@Composable
@PreviewDayNight
fun TrainDetailsBottomSheetContentDefault() {
    ProvideClock(TEST_CLOCK) {
        contentPreviewContent()
    }
}

@Composable
@PreviewDayNight
fun TrainDetailsBottomSheetContentError() {
    NesTheme {
        errorPreviewContent()
    }
}

@Composable
@Preview
fun TrainDetailsBottomSheetContentNoFacilities() {
    ProvideClock(TEST_CLOCK) {
        fixturePreviewContent()
    }
}

@Composable
@Preview
fun TrainDetailsBottomSheetContentNoTrainImage() {
    ProvideClock(TEST_CLOCK) {
        themedFixturePreviewContent()
    }
}

@Composable
@PreviewDayNight
fun TrainDetailsBottomMinimalInfo() {
    ProvideClock(TEST_CLOCK) {
        trainInfoPreviewContent()
    }
}
