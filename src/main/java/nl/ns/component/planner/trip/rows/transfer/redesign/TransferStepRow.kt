/*
 * Renders one transfer step of a trip as a timeline row. TransferStepRow takes the LegTransferStep
 * out of a TripRow and hands three slots to TripRowContent: an optional icon and duration on the
 * start side, a timeline spacer tinted with the step's line color, and the label. The label is
 * shown plain or inside a bordered InfoCard, depending on its color. The row replaces all inner
 * accessibility data with one combined description. The previews build steps from TEST_LEG and
 * supply a clock through ProvideClock.
 */
package nl.ns.component.planner.trip.rows.transfer.redesign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import java.time.Clock
import java.time.Duration
import java.time.Instant
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.common.compose.getColorForName
import nl.ns.component.planner.timeline.TimelineSpacer
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.TripRowType
import nl.ns.component.planner.trip.rows.content.TripRowContent
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.component.planner.trip.rows.info.InfoCard
import nl.ns.component.planner.trip.rows.start.TripLegStartFormatter
import nl.ns.core.travelplanner.domain.model.LegTransferStep
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

/**
 * Applied to every TransferStepRow so UI tests can find the row.
 */
const val TEST_TAG_TRANSFER_STEP = "transfer-step"

@PreviewDayNight
@Composable
fun TransferStepRowFullPreview() {
    // The !! throws if TEST_LEG has no planned origin time. The clock is fixed 15 minutes after
    // that time, so tripRow.progress() draws the same state on every render.
    val plannedDateTime = TEST_LEG.origin.plannedDateTime!!
    val time = plannedDateTime.plus(Duration.ofMinutes(15))
    ProvideClock(Clock.fixed(Instant.from(time), time.zone)) {
        PreviewSurface {
            TransferStepRow(
                TEST_LEG.toTransferStep(
                    line = TransferRowLine(
                        number = "IC 444",
                        backgroundColor = "ns-yellow-text-footnote",
                    ),
                    duration = TransferRowDuration(
                        value = "10 min",
                    ),
                ).toTripRow(),
            )
        }
    }
}

/**
 * Same step as the full preview, but with the default clock from ProvideClock instead of a fixed
 * one.
 */
@Preview
@Composable
fun TransferStepOnlyDurationPreview() {
    ProvideClock {
        PreviewSurface {
            TransferStepRow(
                TEST_LEG.toTransferStep(
                    line = TransferRowLine(
                        number = "IC 444",
                        backgroundColor = "ns-yellow-text-footnote",
                    ),
                    duration = TransferRowDuration(
                        value = "10 min",
                    ),
                ).toTripRow(),
            )
        }
    }
}

/**
 * Icon and label only, no duration, so the start column holds just the icon.
 */
@Preview
@Composable
fun TransferStepOnlyIconPreview() {
    ProvideClock {
        PreviewSurface {
            TransferStepRow(
                TEST_LEG.toTransferStep(
                    text = TripRowLabel(
                        value = "Place to pick up your bike",
                    ),
                    icon = TripRowIcon(
                        icon = "FULL_Bike",
                        color = "ns-green-text-footnote",
                    ),
                ).toTripRow(),
            )
        }
    }
}

/**
 * Throws ClassCastException unless tripRow.type is TripRowType.TransferStep. height is passed
 * through to TripRowContent. A click target is added only when onClick is given.
 */
@Composable
fun TransferStepRow(
    tripRow: TripRow,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Unspecified,
    onClick: (() -> Unit)? = null,
) {
    // The cast result is used for its content in the label slot, while the timeline and progress
    // still come from tripRow.
    val step = tripRow.type as TripRowType.TransferStep
    val content = step.content

    val rowModifier = (
        modifier
            .padding(vertical = NesLayout.spacing2)
            .testTag(TEST_TAG_TRANSFER_STEP)
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the descriptions that the icon, duration and label
                // set themselves, so this string is all a screen reader hears. For example, text
                // "Transfer" with duration "10 minutes" gives "Transfer (10 minutes)". Without a
                // duration, the visible text.value is used, not text.accessibilityText.
                contentDescription = if (content.duration != null) {
                    "${content.text.accessibilityText} (${content.duration?.accessibilityText.orEmpty()})"
                } else {
                    content.text.value
                }
            }
            .heightIn(min = NesLayout.spacing6)
            .then(onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier)
    )

    // With a null onClick, then(Modifier) adds nothing, so the row is not clickable.
    TripRowContent(
        modifier = rowModifier,
        height = height,
        start = {
            TransferStepStart(
                step = content,
            )
        },
        timeline = {
            TimelineSpacer(
                Modifier.fillMaxHeight(),
                false,
                tripRow.progress(),
                getColorForName(content.line?.color),
            )
        },
        content = {
            val contentColor = getColorForName(step.content.text.color)
            when {
                // Labels with their own color are shown inside an info card
                contentColor != Color.Unspecified && step.content.text.color != "text-body" ->
                    InfoCard(
                        title = {
                            Row(
                                modifier = Modifier.padding(horizontal = NesLayout.spacing3, vertical = NesLayout.spacing2),
                                horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing3),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // weight(1f) lets the label take the card width left over from the
                                // padding, so long text wraps instead of pushing the row wider.
                                TransferStepLabel(
                                    step = content,
                                    modifier = Modifier
                                        .weight(1f),
                                )
                            }
                        },
                        borderColor = contentColor,
                    )

                else -> TransferStepLabel(
                    step = content,
                )
            }
        },
    )
}

/**
 * Stacks the icon above the duration. The spacing only appears when both are present, because
 * spacedBy adds space between children.
 */
@Composable
private fun TransferStepStart(step: LegTransferStep, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_1),
    ) {
        // With no icon nothing is drawn, so a duration-only step shows just the text.
        when (val icon = step.icon) {
            null -> {}

            else ->
                NesIcon(
                    icon = icon.name,
                    description = icon.accessibilityText,
                    iconType = NesIconType.Cropped,
                    tint = getColorForName(icon.color),
                )
        }

        // The visible value can differ from its spoken form, so the semantics carry
        // accessibilityText. Inside TransferStepRow this description is cleared by the row's own.
        when (val duration = step.duration) {
            null -> {}

            else ->
                NesText(
                    text = duration.value,
                    style = TripLegStartFormatter.durationTextStyle,
                    color = getColorForName(duration.color),
                    modifier = Modifier
                        .semantics { contentDescription = duration.accessibilityText },
                )
        }
    }
}

/**
 * Used on its own and inside the InfoCard. The color is resolved from the label's color name in
 * both cases.
 */
@Composable
private fun TransferStepLabel(step: LegTransferStep, modifier: Modifier = Modifier) {
    val labelText = step.text.value
    
    // The vertical padding here is on top of the row-level padding set in TransferStepRow.
    NesText(
        text = labelText,
        style = defaultTripRowTextStyle,
        color = getColorForName(step.text.color),
        modifier = modifier
            .padding(vertical = NesTheme.dimens.spacing_1)
            .semantics { contentDescription = step.text.accessibilityText },
    )
}
