/*
 * Draws a grey placeholder for the journey header while its data loads: a circle and a short
 * heading bar at the start, and a wider heading bar at the end. The outer row carries the elevated
 * background, the padding and the test tag. An inner column takes the leftover width, which keeps
 * the last bar against the end edge.
 */
package nl.ns.feature.btm.journey.component.legs.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens

/**
 * Set on the outer row, so a test can find the whole header placeholder as one node.
 */
internal const val BTM_JOURNEY_HEADER_SKELETON_TEST_TAG = "btm_journey_header_skeleton_test_tag"

@Composable
internal fun BtmJourneyHeaderSkeleton() {
    Row(
        modifier = Modifier
            .background(color = NesTokens.colors.contentBackgroundElevated)
            .padding(horizontal = NesLayout.spacing2, vertical = NesLayout.spacing3)
            .testTag(BTM_JOURNEY_HEADER_SKELETON_TEST_TAG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this column take all width not used by the 80 dp bar, so that bar always
        // sits at the end whatever the screen width.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // spacedBy puts spacing2 between the circle and the short bar, and the end padding
            // keeps that group apart from the right bar on narrow rows.
            Row(
                modifier = Modifier.padding(end = NesLayout.spacing2),
                horizontalArrangement = Arrangement.spacedBy(
                    space = NesLayout.spacing2
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                NesSkeleton(shape = NesSkeletonShape.Circle, modifier = Modifier.size(32.dp))

                NesSkeleton(
                    shape = NesSkeletonShape.Heading,
                    modifier = Modifier.size(40.dp, NesLayout.spacing6)
                )
            }
        }

        NesSkeleton(
            shape = NesSkeletonShape.Heading,
            modifier = Modifier.size(80.dp, NesLayout.spacing6)
        )
    }
}
