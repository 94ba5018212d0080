/*
 * Draws the expanded "more info" row beneath a trip leg, showing its punctuality, a vertical
 * separator and its crowdedness next to a timeline segment. TripRowLegMoreInfo hands two content
 * slots to TripRowContent: one draws the TimelineSpacer, the other draws the details row and a
 * closing divider. Every value shown is read from the TripRow and its leg. The preview functions
 * render sample rows in NesTheme, and VerticalDivider draws the separator between the two facts.
 */
package nl.ns.component.planner.trip.rows.legmoreinfo

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.TimelineSpacer
import nl.ns.component.planner.trip.crowdednessText
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.util.toNesRushStatus
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.rush.NesRush
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * contentEndSpacing defaults to Dp.Unspecified and is passed on unchanged as TripRowContent's
 * contentPadding.
 */
@Composable
fun TripRowLegMoreInfo(
    tripRow: TripRow,
    contentEndSpacing: Dp = Dp.Unspecified
) {
    // The timeline slot uses fillMaxHeight so the spacer line spans the whole details slot. It
    // uses the leg's primary-travel-method flag, the row's progress and line colour, and the
    // disabled flag, so the line lines up with the leg's own timeline segment.
    TripRowContent(
        contentPadding = contentEndSpacing,
        drawTimelineSpacerContent = {
            TimelineSpacer(
                modifier = Modifier.fillMaxHeight(),
                isPrimaryTravelMethod = tripRow.leg.isPrimaryTravelMethod(),
                progress = tripRow.progress(),
                color = tripRow.lineColor(),
                legDisabled = tripRow.disabled
            )
        },
        drawLegDetailsContent = {
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .padding(
                        vertical = NesTheme.dimens.spacing1
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null punctuality selects the "unknown" string. Otherwise the converted number
                // is used as the format argument of the punctuality string.
                val punctualityPercentages = tripRow.leg.punctuality?.toInt()
                NesText(
                    text = if (punctualityPercentages != null) {
                        stringResource(R.string.travel_planner_trip_detail_punctuality, punctualityPercentages)
                    } else {
                        stringResource(R.string.travel_planner_trip_detail_punctuality_unknown)
                    },
                    color = NesTokens.colors.contentTextStrong,
                    style = NesTypography.textSm
                )

                // The details row measures its height with IntrinsicSize.Max. That gives this
                // divider and the crowdedness row, which both use fillMaxHeight, a finite height
                // equal to the tallest child instead of stretching without limit.
                VerticalDivider()

                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        // Merges the crowdedness indicator and its label into one accessibility node
                        .semantics(mergeDescendants = true) {
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val crowdedness = tripRow.leg.crowdedness
                    // A cancelled leg passes null instead of its crowdedness, so the indicator
                    // shows whatever status null maps to. The label below still reads
                    // crowdednessText from the leg, so it is not changed by cancellation.
                    NesRush(
                        status = (if (tripRow.leg.cancelled) null else crowdedness).toNesRushStatus()
                    )
                    // Padding comes after clearAndSetSemantics and keeps the label a little away
                    // from the indicator. With maxLines = 1 and ellipsis overflow, a long label is
                    // cut off rather than making the row taller.
                    NesText(
                        modifier = Modifier
                            // Hides the label from accessibility services
                            .clearAndSetSemantics {
                            }
                            .padding(start = NesTheme.dimens.spacing1),
                        text = stringResource(id = tripRow.leg.crowdednessText),
                        color = NesTokens.colors.contentTextStrong,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = NesTypography.textSm
                    )

                }
            }
            NesDivider(
                modifier = Modifier.padding(end = NesTheme.dimens.spacing4),
                nesDividerType = NesDividerType.Default
            )
        }
    )
}

/**
 * Each preview wraps a render helper in NesTheme, the theme whose dimens the row reads.
 */
@PreviewDayNight
@Composable
fun HasPunctuality() {
    NesTheme {
        renderTestLegMoreInfo()
    }
}

@Preview(showBackground = true)
@Composable
fun HighCrowdedness() {
    NesTheme {
        renderHighCrowdednessLegMoreInfo()
    }
}

@Preview(showBackground = true)
@Composable
fun LowCrowdedness() {
    NesTheme {
        renderLowCrowdednessLegMoreInfo()
    }
}

@Preview(showBackground = true)
@Composable
fun MediumCrowdedness() {
    NesTheme {
        renderMediumCrowdednessLegMoreInfo()
    }
}

@Preview(showBackground = true)
@Composable
fun UnknownCrowdedness() {
    NesTheme {
        renderUnknownCrowdednessLegMoreInfo()
    }
}

@Preview(showBackground = true)
@Composable
fun UnknownPunctuality() {
    NesTheme {
        renderDecimalValueLegMoreInfo()
    }
}

/**
 * Padding is applied before width, so the visible line is 1dp wide inside spacing3 on each side.
 * The line fills the height the parent row gives it, minus spacing1 at the top and bottom.
 */
@Composable
private fun VerticalDivider() {
    Divider(
        modifier = Modifier
            .padding(
                horizontal = NesTheme.dimens.spacing3,
                vertical = NesTheme.dimens.spacing1
            )
            .width(1.dp)
            .fillMaxHeight(),
        color = NesTokens.colors.contentBorderAlphaDefault
    )
}
