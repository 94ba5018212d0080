/*
 * Draws one placeholder row of a journey's leg list inside TripRowContent, with a circle at the
 * start, a vertical stripe on the timeline and a two-line text bar in the middle. The end content
 * is left empty. The caller passes isFirst and isLast for each row's position in the list. Those
 * flags change how the stripe is padded, and isLast also drops the divider under the row.
 */
package nl.ns.feature.btm.journey.component.legs.loading

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.loader.NesSkeleton
import nl.ns.nessie.components.loader.NesSkeletonShape
import nl.ns.nessie.fundamentals.NesLayout

@Composable
internal fun BtmLegSkeleton(
    isFirst: Boolean,
    isLast: Boolean
) {
    // A fixed height of spacing14 gives every placeholder row the same height.
    TripRowContent(
        modifier = Modifier.height(NesLayout.spacing14),
        contentEndSpacing = NesLayout.spacing20,
        showEndContent = false,
        startContent = {
            NesSkeleton(
                shape = NesSkeletonShape.Circle,
                modifier = Modifier.size(20.dp)
            )
        },
        timelineContent = {
            // The last leg's stripe stops short of the bottom, the first leg's starts below the top
            val skeletonModifier = when {
                // isLast is checked first, so a single-leg list with both flags true gets only the
                // bottom padding.
                isLast -> Modifier.padding(bottom = NesLayout.spacing6)
                isFirst -> Modifier.padding(top = NesLayout.spacing6)
                else -> Modifier.fillMaxHeight()
            }.width(14.dp)

            NesSkeleton(
                shape = NesSkeletonShape.Square,
                modifier = skeletonModifier
            )
        },
        middleContent = {
            Spacer(modifier = Modifier.weight(1f))

            NesSkeleton(
                shape = NesSkeletonShape.Text,
                modifier = Modifier
                    .height(height = NesLayout.spacing12)
                    .fillMaxWidth()
                    .padding(vertical = NesLayout.spacing2),
                textLines = 2
            )

            Spacer(modifier = Modifier.weight(1f))

            if (!isLast) {
                // The divider is drawn only between rows, so the list of placeholders does not end
                // with a line.
                NesDivider(type = NesDividerType.default)
            }
        },
        endContent = {}
    )
}
