/*
 * Renders the station facilities heading as lazy list item content: a localized title in heading-2
 * style, then a fixed vertical gap.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens

internal object WelneTiaBottomSheetTrainStation {

    /**
     * Exposes the heading as a composable lambda with a LazyItemScope receiver, the shape lazy
     * list item content takes.
     */
    val stationHeadingLambda: @Composable LazyItemScope.() -> Unit =
        { stationHeadingContent() }

    @Composable
    fun LazyItemScope.stationHeadingContent() {
        NesHeading(
            text = stringResource(id = R.string.welnetia_detail_station_facilities_title),
            style = NesTokens.typography.heading2.toTextStyle()
        )

        // Leaves an 8dp gap between the heading and the next item in the list.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
