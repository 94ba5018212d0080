/*
 * Lays out a train's carriage image above its platform facilities row, with both inside one
 * horizontally scrolling row so a layout wider than the screen can be panned sideways.
 */
package nl.ns.feature.train.details.views.info.platform

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.feature.train.details.views.info.platform.facility.PlatformFacilitiesRow
import nl.ns.feature.train.details.views.info.platform.train.TrainImage
import nl.ns.lib.traindetails.model.TrainInfo
import nl.ns.nessie.theme.NesTheme

@Composable
internal fun TrainInfoContent(
    trainInfo: TrainInfo
) {
    // The row fills the available width but scrolls horizontally, and rememberScrollState keeps
    // the scroll offset across recompositions while this composable stays in the composition.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = NesTheme.dimens.spacing_6)
            .horizontalScroll(
                state = rememberScrollState()
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The image and the facilities share one Column inside the scrolling row, so they move
        // together by the same offset when scrolled.
        Column {
            TrainImage(trainInfo.carriages)
            Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_1))
            PlatformFacilitiesRow(trainInfo)
        }
    }
}
