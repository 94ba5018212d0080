/*
 * Draws one transfer step of a trip as a row: a start column with an optional icon above an
 * optional duration, a timeline segment, and a text label. TransferStepRow takes a LegTransferStep
 * from the row's type and hands the three parts to TripRowContent. The row also gets one combined
 * accessibility description. Colors arrive as theme token strings and are resolved against
 * NesTheme when drawn. The previews fix the theme and clock and vary which of the icon and
 * duration are present.
 */
package nl.ns.component.planner.trip.rows.transfer.legacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.unit.dp

import java.time.Clock
import java.time.Duration
import java.time.Instant

import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.timeline.legacy.TimelineSpacer
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.TripRowType
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.trip.rows.start.TripLegStartFormatter
import nl.ns.component.planner.trip.rows.tripRowMinHeight
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.LegTransferStep
import nl.ns.core.travelplanner.domain.model.LegTransferStepIcon
import nl.ns.core.travelplanner.domain.model.LegTransferStepLabel
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.getByToken
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText

/**
 * Set on the outer modifier of each TransferStepRow so tests can find the row.
 */
const val TEST_TAG_TRANSFER_STEP = "transfer-step"

/**
 * The row is at least tripRowMinHeight tall. Passing a height other than Dp.Unspecified also fixes
 * it to that height. The row is clickable only when onClick is not null.
 */
@Composable
fun TransferStepRow(
    tripRow: TripRow,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Unspecified,
    onClick: (() -> Unit)? = null,
) {
    // The cast throws a ClassCastException when the row's type is not TripRowType.TransferStep, so
    // only rows of that type may be passed here.
    val step: LegTransferStep = (tripRow.type as TripRowType.TransferStep).content
    // The order of the semantics modifiers matters. The row first merges its descendants, then
    // clearAndSetSemantics drops their own descriptions, so a screen reader reads only the single
    // text built by contentDescription(). The separate descriptions set inside the start and label
    // parts are then not announced on their own.
    TripRowContent(
        modifier = modifier
            .testTag(TEST_TAG_TRANSFER_STEP)
            .semantics(mergeDescendants = true) { }
            .clearAndSetSemantics { contentDescription = step.contentDescription() }
            .heightIn(min = tripRowMinHeight)
            .height(height)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        values = PaddingValues(vertical = 2.dp),
        startContent = { TransferStepStart(step) },
        timelineContent = {
            TimelineSpacer(
                Modifier.fillMaxHeight(),
                false,
                progressStrokeWidth = tripRow.progress(),
                color = step.line?.color.toThemeColor(),
            )
        },
        middleContent = { TransferStepLabel(step) },
    )
}

/**
 * Stacks the icon above the duration, centred and spaced by spacing_1. Each is left out when null,
 * so when both are null the column is empty.
 */
@Composable
private fun TransferStepStart(step: LegTransferStep, modifier: Modifier = Modifier) {
    // Copying the properties into locals lets the null checks below smart-cast them. Properties of
    // a class from another module cannot be smart-cast directly.
    val duration = step.duration
    val icon = step.icon

    Column(
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_1),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // The icon is drawn in its own token color, which can differ from the duration's color.
        if (icon != null) {
            NesIcon(
                name = icon.name,
                type = NesIconType.Cropped,
                contentDescription = icon.accessibilityText,
                color = icon.color.toThemeColor(),
            )
        }
        // The shown text is duration.value, and its screen-reader text is
        // duration.accessibilityText.
        if (duration != null) {
            NesText(
                text = duration.value,
                modifier = Modifier.semantics { contentDescription = duration.accessibilityText },
                color = duration.color.toThemeColor(),
                style = TripLegStartFormatter.getDurationTextStyle(),
            )
        }
    }
}

/**
 * Shows the step's main text in the default trip row style, with the text's own token color.
 */
@Composable
private fun TransferStepLabel(step: LegTransferStep, modifier: Modifier = Modifier) {
    NesText(
        text = step.text.value,
        modifier = modifier
            .padding(vertical = NesTheme.dimens.spacing_1)
            .semantics { contentDescription = step.text.accessibilityText },
        color = step.text.color.toThemeColor(),
        style = defaultTripRowTextStyle,
    )
}

// Resolves a theme color token; no token means no color.
@Composable
private fun String?.toThemeColor(): Color =
    if (this == null) Color.Unspecified else NesTheme.colors.getByToken(this)

/**
 * With a duration, this gives the text's accessibility text followed by the duration's in
 * brackets, for example "Amersfoort Centraal (5 min)". A duration with no accessibility text gives
 * empty brackets. Without a duration, it falls back to text.value, not text.accessibilityText.
 */
private fun LegTransferStep.contentDescription() = duration
    ?.let { "${text.accessibilityText} (${it.accessibilityText ?: ""})" }
    ?: text.value

/**
 * Full case: both an icon and a duration are shown, with no line color on the timeline.
 */
@Composable
@PreviewDayNight
fun TransferStepRowFullPreview() {
    // Throws if TEST_LEG has no planned origin time.
    val time = TEST_LEG.origin.plannedDateTime!!.plus(Duration.ofMinutes(15))
    // Pinning the clock 15 minutes after the leg's planned departure keeps the preview the same
    // whatever the real time is.
    val clock = Clock.fixed(Instant.from(time), time.zone)

    // The fixed clock is provided around the theme and the row, so everything inside reads it.
    ProvideClock(clock) {
        NesTheme {
            TransferStepRow(
                tripRow = TEST_TRIP_ROW.copy(
                    type = TripRowType.TransferStep(
                        LegTransferStep(
                            text = LegTransferStepLabel(
                                value = "Amersfoort Centraal",
                                color = "text-body",
                                accessibilityText = "Amersfoort Centraal",
                            ),
                            duration = LegTransferStepLabel(
                                value = "5 min",
                                color = "text-body",
                                accessibilityText = "5 min",
                            ),
                            icon = LegTransferStepIcon(
                                name = "walk",
                                color = "text-body",
                                accessibilityText = "walk",
                            ),
                            line = null,
                        ),
                    ),
                ),
            )
        }
    }
}

/**
 * Icon-only case: duration is null, so the start column holds just the walk icon. The description
 * falls back to the plain text value.
 */
@Composable
@Preview
fun TransferStepOnlyIconPreview() {
    // Uses ProvideClock's default clock, not a fixed one.
    ProvideClock {
        NesTheme {
            TransferStepRow(
                tripRow = TEST_TRIP_ROW.copy(
                    type = TripRowType.TransferStep(
                        LegTransferStep(
                            text = LegTransferStepLabel(
                                value = "Amersfoort Centraal",
                                color = "text-body",
                                accessibilityText = "Amersfoort Centraal",
                            ),
                            duration = null,
                            icon = LegTransferStepIcon(
                                name = "walk",
                                color = "text-body",
                                accessibilityText = "walk",
                            ),
                            line = null,
                        ),
                    ),
                ),
            )
        }
    }
}

/**
 * Duration-only case: icon is null, so the start column holds just the duration text.
 */
@Composable
@Preview
fun TransferStepOnlyDurationPreview() {
    // Like the icon-only preview, this uses ProvideClock's default clock.
    ProvideClock {
        NesTheme {
            TransferStepRow(
                tripRow = TEST_TRIP_ROW.copy(
                    type = TripRowType.TransferStep(
                        LegTransferStep(
                            text = LegTransferStepLabel(
                                value = "Amersfoort Centraal",
                                color = "text-body",
                                accessibilityText = "Amersfoort Centraal",
                            ),
                            duration = LegTransferStepLabel(
                                value = "5 min",
                                color = "text-body",
                                accessibilityText = "5 min",
                            ),
                            icon = null,
                            line = null,
                        ),
                    ),
                ),
            )
        }
    }
}
