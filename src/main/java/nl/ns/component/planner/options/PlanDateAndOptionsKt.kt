/*
 * Draws a planner row with two controls: a date-and-time field and an options button. The options
 * button can show a count badge. A price-time-deal feature tip can be laid over the row. The
 * caller supplies all state: the options count, the chosen time, the terminus and the tip. Taps
 * are passed to the given PlanDateAndOptionsInteraction and never handled here. The date field
 * measures its full label against the space it has. If the label does not fit, it switches to the
 * abbreviated departure or arrival prefix. The preview functions at the end use a no-op
 * interaction.
 */
package nl.ns.component.planner.options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import nl.ns.component.common.compose.LocalClock
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.tip.NesFeatureTip
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.nessie.components.badge.NesBadge
import nl.ns.nessie.components.badge.NesBadgeVariant
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.tip.NesFeatureTipPosition
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

const val FEATURE_TOOL_TIP = "feature_tool_tip"
/**
 * Test tag set on the feature tip, so tests can find it.
 */
const val FEATURE_TOOL_TIP_PRICE_TIME_DEAL = "FEATURE_TOOL_TIP_PRICE_TIME_DEAL"
/**
 * Test tag set on the options count badge.
 */
const val TEST_TAG_PLANNER_OPTIONS_BADGE = "planner-options-badge"

/**
 * Public entry point for the row. With the default count of 0 no badge is drawn, a null time shows
 * the "now" label, and a null tip adds no overlay.
 */
@Composable
fun PlanDateAndOptions(
    modifier: Modifier = Modifier,
    count: Int = 0,
    time: LocalDateTime? = null,
    terminus: Terminus = Terminus.ORIGIN,
    tip: FeatureTip? = null,
    featureTipAbove: Boolean = false,
    interaction: PlanDateAndOptionsInteraction,
) {
    // The row and the tip are children of the same Box, so the tip is drawn on top of the row
    // instead of taking its own space in the layout.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing3),
            verticalAlignment = Alignment.Top,
        ) {
            // A weight of 1f lets the date field fill whatever width the options button leaves.
            // Clicking it calls onDateClick.
            DateTimeButton(
                terminus,
                time,
                Modifier
                    .weight(1f)
                    .clickable(onClick = interaction::onDateClick),
            )
            TravelOptionsButton(interaction, count)
        }

        // featureTipAbove only chooses where the tip's pointer sits: TopRight when true,
        // BottomRight when false. In both cases the tip is aligned to the bottom start of the Box.
        val featureTipAlignment = if (featureTipAbove) NesFeatureTipPosition.TopRight else NesFeatureTipPosition.BottomRight
        // Tapping the tip sends that same tip instance back through onFeatureTipDismissed, and the
        // caller decides whether to hide it.
        when (tip) {
            is FeatureTip.PriceTimeDeal ->
                NesFeatureTip(
                    label = stringResource(id = R.string.planner_feature_tip_price_time_deal),
                    onFeatureTipClick = { interaction.onFeatureTipDismissed(tip) },
                    position = featureTipAlignment,
                    withOffset = true,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .testTag(FEATURE_TOOL_TIP_PRICE_TIME_DEAL),
                )
            // With no tip, nothing extra is drawn.
            null -> {}
        }
    }
}

/**
 * Options button with an optional badge. The Box lets the badge be pinned to the button's top end
 * corner.
 */
@Composable
private fun TravelOptionsButton(
    interaction: PlanDateAndOptionsInteraction,
    count: Int,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        NesButton(
            text = stringResource(R.string.travel_planner_form_button_options),
            enabled = true,
            type = NesButtonType.Secondary,
            onClick = interaction::onOptionsClick,
            modifier = Modifier.testTag("travel_planner_options_button"),
        )

        // The badge is drawn only for a positive count, so zero or a negative count shows a plain
        // button.
        if (count > 0) {
            val fontScale = LocalDensity.current.fontScale
            // At a font scale above 1.3 the larger button text needs the badge moved further
            // right. For example, a scale of 1.5 gives a 12dp offset and 1.0 gives 2dp. The -3dp y
            // offset lifts the badge above the top edge in both cases.
            val isLargeTextScale = fontScale > 1.3f
            val offsetX = if (isLargeTextScale) 12.dp else 2.dp
            // count is passed twice: once to pick the plural form and once as the format argument
            // of the accessibility text.
            NesBadge(
                contentDescription = pluralStringResource(
                    R.plurals.travel_planner_form_button_options_accessibility,
                    count,
                    count,
                ),
                variant = NesBadgeVariant.Default,
                count = count,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset((offsetX), (-3).dp)
                    .testTag(TEST_TAG_PLANNER_OPTIONS_BADGE),
            )
        }
    }
}

@Composable
private fun DateTimeButton(
    terminus: Terminus,
    time: LocalDateTime?,
    modifier: Modifier = Modifier,
) {
    val now = stringResource(id = R.string.travel_planner_form_date_now)
    // Shows the "now" text when no time is set or when the time counts as now for the clock in
    // LocalClock. Otherwise the pattern gives hours:minutes, the short weekday, a two-digit day
    // and the short month name, in the formatter's default locale.
    val timeString =
        when {
            time == null -> now
            time.isNow(clock = LocalClock.current) -> now
            else -> time.format(DateTimeFormatter.ofPattern("HH:mm E dd MMM"))
        }

    // The clip comes before the caller's modifier, so the clickable from PlanDateAndOptions gets
    // its ripple cut to the medium shape. The height is kept at least the minimum touch target.
    Surface(
        modifier =
        Modifier
            .clip(nesShapes.medium)
            .then(modifier)
            .testTag("travel_planner_date_button")
            .heightIn(min = NesTheme.dimens.minimum_touch_target),
        shape = nesShapes.medium,
        color = NesTokens.applied.formColorBackground,
    ) {
        // BoxWithConstraints provides the constraints that the label is measured against below.
        BoxWithConstraints(
            modifier =
            Modifier.padding(
                horizontal = NesTheme.dimens.spacing_3,
                vertical = NesTheme.dimens.spacing_2,
            ),
            contentAlignment = Alignment.CenterStart,
        ) {
            val textMeasurer = rememberTextMeasurer()
            val textPrefix =
                stringResource(
                    if (terminus == Terminus.ORIGIN) {
                        R.string.travel_planner_form_date_button_departure
                    } else {
                        R.string.travel_planner_form_date_button_arrival
                    },
                )
            val text = createDateFieldText(textPrefix, timeString)
            // The label is measured on one line within this box's constraints. hasVisualOverflow
            // is true when the full prefix plus value is wider than the space available.
            val layoutInput = textMeasurer.measure(text, NesTypography.textBase, maxLines = 1, constraints = constraints)
            // Fall back to the abbreviated prefix when the full label does not fit on one line
            val textButton =
                if (layoutInput.hasVisualOverflow) {
                    with(
                        stringResource(
                            if (terminus == Terminus.ORIGIN) {
                                R.string.travel_planner_form_date_button_departure_abbreviated
                            } else {
                                R.string.travel_planner_form_date_button_arrival_abbreviated
                            },
                        ),
                    ) {
                        // Inside with, this is the abbreviated prefix, and it is paired with the
                        // same time string.
                        createDateFieldText(this, text = timeString)
                    }
                } else {
                    text
                }
            // Ellipsis still cuts the text if even the abbreviated label does not fit.
            NesText(
                text = textButton,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = NesTypography.textBase,
            )
        }
    }
}

/**
 * Builds the field label as two styled spans. The first is the prefix plus a space, in bold with
 * the label color. The second is the value, in the regular base style with the value color.
 */
@Composable
private fun createDateFieldText(
    prefix: String,
    text: String,
) = buildAnnotatedString {
    withStyle(
        style =
        NesTypography.textBoldBase.toSpanStyle().copy(
            color = NesTokens.applied.formColorLabel,
        ),
    ) {
        append(prefix)
        append(" ")
    }
    withStyle(
        style =
        NesTypography.textBase.toSpanStyle().copy(
            color = NesTokens.applied.formColorValueDefault,
        ),
    ) {
        append(text)
    }
}

/**
 * Interaction whose handlers do nothing, used only by the previews below.
 */
private val dummyInteraction: PlanDateAndOptionsInteraction =
    object : PlanDateAndOptionsInteraction {
        override fun onDateClick() {}

        override fun onFeatureTipDismissed(tip: FeatureTip) {}

        override fun onOptionsClick() {}
    }

@PreviewDayNight
@Composable
fun PlanDateAndOptionsOriginPreview() {
    NesTheme {
        // A count of 3 draws the badge. The time is fixed at 08:30 on the current day, and the
        // ORIGIN terminus uses the departure prefix.
        PlanDateAndOptions(
            Modifier,
            3,
            LocalDateTime.now().withHour(8).withMinute(30),
            Terminus.ORIGIN,
            interaction = dummyInteraction,
        )
    }
}

@PreviewDayNight
@Composable
fun PlanDateAndOptionsDestinationPreview() {
    NesTheme {
        PlanDateAndOptions(Modifier, 3, LocalDateTime.now().withHour(9).withMinute(30), Terminus.DESTINATION, interaction = dummyInteraction)
    }
}

@Preview
@Composable
fun PlanDateWithPriceTimeTipFeatureTipPreview() {
    NesTheme {
        // Uses the defaults, so there is no badge and the field shows "now". The tip is drawn with
        // its pointer at BottomRight.
        PlanDateAndOptions(
            tip = FeatureTip.PriceTimeDeal,
            interaction = dummyInteraction,
        )
    }
}

@Preview
@Composable
fun PlanDateWithFeatureTipAbovePreview() {
    NesTheme {
        // Same as the previous preview, but with the tip's pointer at TopRight.
        PlanDateAndOptions(
            tip = FeatureTip.PriceTimeDeal,
            featureTipAbove = true,
            interaction = dummyInteraction,
        )
    }
}
