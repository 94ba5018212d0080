/*
 * Renders a trip-planner row that shows one leg's punctuality and crowdedness beside a timeline
 * segment. TripRowLegMoreInfo gives TripRowContent two slots: the middle slot holds a line with
 * punctuality text, a vertical divider and a crowdedness indicator with a label, followed by a
 * horizontal divider. The timeline slot draws a TimelineSpacer whose style, stroke and colour come
 * from the trip row. The previews render walk-leg variants, each copied from shared test data with
 * a single field changed.
 */
package nl.ns.component.planner.trip.rows.legmoreinfo.legacy

import androidx.compose.foundation.layout.Arrangement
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
import nl.ns.component.planner.timeline.legacy.TimelineSpacer
import nl.ns.component.planner.trip.getCrowdednessText
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.TripRowType
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.util.toNesRushStatus
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.rush.NesRush
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * timelineStartPadding becomes TripRowContent's contentEndSpacing. For a cancelled leg, null
 * replaces the crowdedness before toNesRushStatus is called. The inner crowdedness row merges its
 * descendants into one accessibility node. The label's semantics are cleared, so that node carries
 * only what NesRush exposes.
 */
@Composable
fun TripRowLegMoreInfo(
    tripRow: TripRow,
    timelineStartPadding: Dp = Dp.Unspecified,
) {
    // The outer Row is sized with IntrinsicSize.Max, so the fillMaxHeight children take the height
    // of the tallest child rather than all the available height. Those children are the vertical
    // divider and the crowdedness row.
    TripRowContent(
        contentEndSpacing = timelineStartPadding,
        middleContent = {
            Row(modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(vertical = NesTheme.dimens.spacing1),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {
                    val punctuality = tripRow.leg.punctuality
                    NesText(
                        text =
                            punctuality?.let {
                                // A null punctuality selects the separate unknown string.
                                // Otherwise the value is formatted through toInt(), so a
                                // fractional 87.9 would show as 87.
                                stringResource(
                                    R.string.travel_planner_trip_detail_punctuality,
                                    punctuality.toInt(),
                                )
                            } ?: stringResource(R.string.travel_planner_trip_detail_punctuality_unknown),
                        style = NesTypography.textSm,
                        color = NesTokens.colors.contentTextStrong,
                    )
                    VerticalDivider()
                    Row(modifier = Modifier.fillMaxHeight().semantics(mergeDescendants = true) {}, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, content = {
                        val crowdedness = tripRow.leg.crowdedness
                        NesRush(
                            status = crowdedness.takeUnless { tripRow.leg.cancelled }.toNesRushStatus()
                        )
                        NesText(
                            text = stringResource(tripRow.leg.getCrowdednessText()),
                            modifier = Modifier
                                .clearAndSetSemantics {}
                                .padding(start = NesTheme.dimens.spacing1),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = NesTypography.textSm,
                            color = NesTokens.colors.contentTextStrong,
                        )
                    })
                },
            )
            NesDivider(type = NesDividerType.Default, modifier = Modifier.padding(end = NesTheme.dimens.spacing4))
        },
        timelineContent = {
            TimelineSpacer(
                modifier = Modifier.fillMaxHeight(),
                isPrimary = tripRow.leg.isPrimaryTravelMethod,
                progressStrokeWidth = tripRow.progress(),
                color = tripRow.lineColor(),
            )
        },
    )
}

/**
 * Only this preview uses PreviewDayNight, which renders both themes. The others use a plain
 * Preview with a background.
 */
@PreviewDayNight
@Composable
fun HasPunctuality() {
    // The row reads NesTheme.dimens and NesTokens, so each preview wraps it in NesTheme.
    NesTheme {
        TripRowLegMoreInfo(tripRowPreviewWalkWithPunctuality)
    }
}

@Preview(showBackground = true)
@Composable
fun UnknownPunctuality() {
    NesTheme {
        TripRowLegMoreInfo(tripRowPreviewWalkWithoutPunctuality)
    }
}

@Preview(showBackground = true)
@Composable
fun HighCrowdedness() {
    NesTheme {
        TripRowLegMoreInfo(tripRowPreviewWalkWithCrowdednessHigh)
    }
}

@Preview(showBackground = true)
@Composable
fun LowCrowdedness() {
    NesTheme {
        TripRowLegMoreInfo(tripRowPreviewWalkWithCrowdednessLow)
    }
}

@Preview(showBackground = true)
@Composable
fun MediumCrowdedness() {
    NesTheme {
        TripRowLegMoreInfo(tripRowPreviewWalkWithCrowdednessMedium)
    }
}

@Preview(showBackground = true)
@Composable
fun UnknownCrowdedness() {
    NesTheme {
        TripRowLegMoreInfo(tripRowPreviewWalkWithCrowdednessUnknown)
    }
}

/**
 * The padding is applied before the width. The line stays 1dp wide, and spacing3 is added on each
 * side of it. It fills the intrinsic-height parent row, minus spacing1 at the top and bottom.
 */
@Composable
private fun VerticalDivider() {
    Divider(
        modifier = Modifier
            .padding(horizontal = NesTheme.dimens.spacing3, vertical = NesTheme.dimens.spacing1)
            .width(1.dp)
            .fillMaxHeight(),
        color = NesTokens.colors.contentBorderAlphaDefault,
    )
}

/**
 * Base preview data: the shared test trip row, switched to the LegMoreInfo type, with its leg's
 * product replaced by the walk product.
 */
private val tripRowPreviewWalk =
    TEST_TRIP_ROW.copy(type = TripRowType.LegMoreInfo, leg = TEST_LEG.copy(product = TEST_PRODUCT_WALK))

/**
 * Reuses the base unchanged, so the punctuality is whatever TEST_LEG holds.
 */
private val tripRowPreviewWalkWithPunctuality = tripRowPreviewWalk

/**
 * Clearing the punctuality makes the row show the unknown-punctuality string.
 */
private val tripRowPreviewWalkWithoutPunctuality =
    tripRowPreviewWalk.copy(leg = tripRowPreviewWalk.leg.copy(punctuality = null))

/**
 * Each crowdedness variant overrides only the crowdedness. The cancelled flag still comes from
 * TEST_LEG, and it decides whether the indicator receives the value or null.
 */
private val tripRowPreviewWalkWithCrowdednessHigh =
    tripRowPreviewWalk.copy(leg = tripRowPreviewWalk.leg.copy(crowdedness = CrowdednessForecast.HIGH))

private val tripRowPreviewWalkWithCrowdednessLow =
    tripRowPreviewWalk.copy(leg = tripRowPreviewWalk.leg.copy(crowdedness = CrowdednessForecast.LOW))

private val tripRowPreviewWalkWithCrowdednessMedium =
    tripRowPreviewWalk.copy(leg = tripRowPreviewWalk.leg.copy(crowdedness = CrowdednessForecast.MEDIUM))

/**
 * UNKNOWN is passed as a real enum value, which differs from the null given for cancelled legs.
 */
private val tripRowPreviewWalkWithCrowdednessUnknown =
    tripRowPreviewWalk.copy(leg = tripRowPreviewWalk.leg.copy(crowdedness = CrowdednessForecast.UNKNOWN))
