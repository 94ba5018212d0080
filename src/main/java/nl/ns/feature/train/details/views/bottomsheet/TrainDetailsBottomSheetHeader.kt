/*
 * Draws the header of the train details bottom sheet: a drag handle on the default content
 * background, followed by content that depends on the view state. For a Content state it shows the
 * state's alerts and, when a product is available, a train header. For a Loading state it shows a
 * text-shaped skeleton. Any other state shows only the drag handle. Two day/night previews render
 * the content and loading variants.
 */
package nl.ns.feature.train.details.views.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.component.planner.alert.MivaTecAlerts
import nl.ns.feature.train.details.CrowdReportingState
import nl.ns.feature.train.details.TrainDetailsViewState
import nl.ns.feature.train.details.views.info.header.TrainHeader
import nl.ns.framework.nessiex.bottomsheet.DragHandle
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
internal fun TrainDetailsBottomSheetHeader(viewState: TrainDetailsViewState) {
    Column(
        modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DragHandle()
        // The Content and Loading checks are independent ifs rather than a when, so a state that
        // is neither falls through and leaves just the handle.
        if (viewState is TrainDetailsViewState.Content)
            ContentHeader(viewState)
        if (viewState is TrainDetailsViewState.Loading) {
            LoaderHeader()
        }
    }
}

@PreviewDayNight
@Composable
fun TrainDetailsBottomSheetHeaderContentPreview() {
    NesTheme {
        // With stop set to null, this preview shows the handle and alerts but no train header.
        TrainDetailsBottomSheetHeader(
            TrainDetailsViewState.Content(
                journey = Journey(),
                stop = null,
                trainInfo = null,
                leg = null,
                crowdReportingState = CrowdReportingState.Unavailable,
            )
        )
    }
}

@PreviewDayNight
@Composable
fun TrainDetailsBottomSheetHeaderLoaderPreview() {
    NesTheme {
        TrainDetailsBottomSheetHeader(
            TrainDetailsViewState.Loading
        )
    }
}

@Composable
private fun ContentHeader(content: TrainDetailsViewState.Content) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Alerts come first, and their bottom padding of spacing2 separates them from the train
        // header below.
        MivaTecAlerts(
            alerts = content.alerts,
            modifier = Modifier.padding(bottom = NesTheme.dimens.spacing2)
        )
        // The train header appears only when stop is non-null and its first departure has a
        // product. An empty departures list leaves only the alerts. The destination comes from the
        // stop, not the departure.
        content.stop?.let { stop ->
            stop.departures.firstOrNull()?.product?.let {
                TrainHeader(
                    product = it,
                    productDestination = stop.destination
                )
            }
        }
    }
}

@Composable
private fun LoaderHeader() {
    // The skeleton is padded by spacing4 on all sides.
    NesSkeleton(
        shape = NesSkeletonShape.Text,
        modifier = Modifier.padding(NesLayout.spacing4)
    )
}
