/*
 * Draws a skeleton placeholder for the services overview while its content loads. It shows a
 * header bar over a 96dp block, then two 256dp cards stacked in one column. The column gives
 * screen readers a single description for the loading state, and the preview renders it inside the
 * app theme.
 */
package nl.ns.plugin.taxi.booking.ui.servicesoverview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.R

@Composable
fun ServicesOverviewLoadingContent() {
    val loadingStateContentDescription =
        stringResource(id = R.string.services_overview_loading_state_accessibility_content_description)
    Column(
        modifier = Modifier
            .padding(vertical = 24.dp)
            .semantics {
                contentDescription = loadingStateContentDescription
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TaxiServiceHeaderSkeletonLoader()
        // The padding is added before the card sets its size, so it sits outside the 256dp height
        // and leaves a 24dp gap, which makes the first card take 280dp.
        TaxiServiceSkeletonLoader(
            modifier = Modifier.padding(
                bottom = 24.dp
            )
        )

        TaxiServiceSkeletonLoader()
    }
}

@Composable
private fun TaxiServiceHeaderSkeletonLoader() {
    Row(
        modifier = Modifier.padding(
            bottom = 8.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The skeleton and the spacer both have weight 1, so the bar takes half the row's width: a
        // 320dp row gives a 160dp bar.
        NesSkeleton(
            shape = NesSkeletonShape.Square,
            modifier = Modifier
                .weight(1f)
        )

        Spacer(
            modifier = Modifier
                .weight(1f)
        )
    }
    // This block comes after the Row, so in the calling Column it stacks below the header bar.
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = Modifier
            .fillMaxWidth()
            .height(96.dp)
            .padding(bottom = 24.dp)
    )
}

@Composable
private fun TaxiServiceSkeletonLoader(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so any padding it adds surrounds the
    // fixed-size card.
    NesSkeleton(
        shape = NesSkeletonShape.Square,
        modifier = modifier
            .fillMaxWidth()
            .height(256.dp)
    )
}

@PreviewDayNight
@Composable
fun ServicesOverviewScreenLoaderPreview() {
    NesTheme {
        ServicesOverviewLoadingContent()
    }
}
