/*
 * Renders the expanded "more info" line of a trip leg: a punctuality text, a thin vertical divider
 * and a crowdedness indicator with its label, set beside a timeline spacer and followed by a
 * horizontal divider. TripRowLegMoreInfo reads every value from the given TripRow and its leg, so
 * it holds no state of its own. The private VerticalDivider stretches to the height that the
 * enclosing row measures from its children. The preview functions wrap sample rows in NesTheme to
 * show each crowdedness level and the known and unknown punctuality cases.
 */
package nl.ns.feature.planner.trip.rows.legmoreinfo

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
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.TimelineNodeSpacer
import nl.ns.component.planner.trip.content.TripRowContent
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.feature.planner.trip.leg.crowdednessText
import nl.ns.feature.planner.trip.models.TripRow
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.rush.NesRush
import nl.ns.nessie.components.rush.NesRushStatus
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TripRowLegMoreInfo(
    tripRow: TripRow
) {
    // The spacer takes its progress, line colour and disabled flag from the row, so the timeline
    // line here continues with the same look as the neighbouring rows.
    TripRowContent(
        timelineNodeSpacer = {
            TimelineNodeSpacer(
                modifier = Modifier.fillMaxHeight(),
                isPrimaryTravelMethod = tripRow.leg.isPrimaryTravelMethod(),
                progress = tripRow.progress(),
                lineColor = tripRow.lineColor(),
                disabled = tripRow.disabled
            )
        },
        nodeContent = {
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .padding(
                        vertical = NesTheme.dimens.spacing_1
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                NesText(
                    text = tripRow.leg.punctuality?.toInt()?.let {
                        stringResource(
                            R.string.travel_planner_trip_detail_punctuality,
                            it
                        )
                    } ?: stringResource(R.string.travel_planner_trip_detail_punctuality_unknown),
                    style = NesTypography.textSm,
                    color = NesTheme.colors.textBody
                )
                // The divider asks for fillMaxHeight. The outer row sets its height to
                // IntrinsicSize.Max, the tallest child's preferred height, so the divider spans
                // exactly the height of the text and the crowdedness group.
                VerticalDivider()
                // mergeDescendants turns the indicator and its label into one accessibility node.
                // The label below clears its own semantics, so only what NesRush exposes is left
                // in that node.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .semantics(mergeDescendants = true) { },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A cancelled leg shows no crowdedness forecast
                    val crowdednessForecast =
                        tripRow.leg.crowdedness.takeUnless { tripRow.leg.cancelled }
                    // A null value covers both a cancelled leg and a leg without a forecast, and
                    // both show as unknown. The when has no else branch, so a new
                    // CrowdednessForecast value will not compile until it is mapped here.
                    val crowdednessStatus = when (crowdednessForecast) {
                        null, CrowdednessForecast.UNKNOWN -> NesRushStatus.unknown
                        CrowdednessForecast.LOW -> NesRushStatus.calm
                        CrowdednessForecast.MEDIUM -> NesRushStatus.average
                        CrowdednessForecast.HIGH -> NesRushStatus.busy
                    }
                    NesRush(
                        status = crowdednessStatus
                    )
                    // The label is limited to one line and ellipsized so it cannot push the row
                    // wider. Its semantics are cleared so screen readers do not hear it next to
                    // the indicator.
                    NesText(
                        text = stringResource(tripRow.leg.crowdednessText),
                        modifier = Modifier
                            .clearAndSetSemantics { }
                            .padding(start = NesTheme.dimens.spacing_1),
                        style = NesTypography.textSm,
                        color = NesTheme.colors.textBody,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            NesDivider(
                NesDividerType.Default,
                modifier = Modifier.padding(end = 16.dp)
            )
        }
    )
}

/**
 * Each preview passes a prepared SampleTrip row through NesTheme, because the theme supplies the
 * colours and dimensions read inside the row.
 */
@Composable
@Preview(showBackground = true)
fun LowCrowdedness() {
    NesTheme {
        TripRowLegMoreInfo(
            tripRow = SampleTrip.legMoreInfoLowCrowdedness
        )
    }
}

@Composable
@Preview(showBackground = true)
fun MediumCrowdedness() {
    NesTheme {
        TripRowLegMoreInfo(
            tripRow = SampleTrip.legMoreInfoMediumCrowdedness
        )
    }
}

@Composable
@Preview(showBackground = true)
fun HighCrowdedness() {
    NesTheme {
        TripRowLegMoreInfo(
            tripRow = SampleTrip.legMoreInfoHighCrowdedness
        )
    }
}

@Composable
@Preview(showBackground = true)
fun UnknownCrowdedness() {
    NesTheme {
        TripRowLegMoreInfo(
            tripRow = SampleTrip.legMoreInfoUnknownCrowdedness
        )
    }
}

@Composable
@Preview(showBackground = true)
fun UnknownPunctuality() {
    NesTheme {
        TripRowLegMoreInfo(
            tripRow = SampleTrip.legMoreInfoUnknownPunctuality
        )
    }
}

/**
 * This preview uses PreviewDayNight to render in both day and night themes. The other previews use
 * a single Preview with a background.
 */
@Composable
@PreviewDayNight
fun HasPunctuality() {
    NesTheme {
        TripRowLegMoreInfo(
            tripRow = SampleTrip.legMoreInfoHasPunctuality
        )
    }
}

/**
 * The divider is a 1dp line with horizontal padding of spacing_3, which keeps a gap between the
 * punctuality text and the crowdedness group.
 */
@Composable
private fun VerticalDivider() {
    Divider(
        color = NesTheme.colors.borderAlpha,
        modifier = Modifier
            .padding(horizontal = NesTheme.dimens.spacing_3, vertical = NesTheme.dimens.spacing_1)
            .width(1.dp)
            .fillMaxHeight()
    )
}
