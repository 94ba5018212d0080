/*
 * Renders the tappable travel assistance banner for trip details, picking a redesigned card or the
 * legacy banner from tripRedesignState(). In the redesign branch, an elevated rounded Card holds
 * one clickable Row with an optional leading icon, type-specific text and a trailing chevron. Both
 * the icon and the text come from the TravelAssistanceHelpBannerType through the helpers at the
 * end, and onClick reaches whichever branch runs unchanged. The previews show each banner type
 * alone and nested in a Card.
 */
package nl.ns.feature.planner.trip.ui.travelassistance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.rows.composables.TripRowChevron
import nl.ns.component.planner.trip.tripRedesignState
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType.INFO
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE
import nl.ns.feature.planner.trip.ui.travelassistance.legacy.LegacyTripDetailsTravelAssistanceBanner
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.message.indicator
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.framework.localization.content.legacy.R as LocalizationR

/**
 * Applied to the clickable Row in the redesign branch, so tests that look up this tag reach the
 * element that handles the click.
 */
const val TEST_TAG_TRAVEL_ASSISTANCE_BANNER = "travel-assistance-banner"

/**
 * The values padding is passed only to the legacy banner. The redesign branch ignores it and
 * always uses its own spacing4 horizontal and spacing2 vertical outer padding.
 */
@Composable
fun TripDetailsTravelAssistanceBanner(
    bannerType: TravelAssistanceHelpBannerType,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp, 0.dp),
    onClick: () -> Unit
) {
    when {
        // The redesign state is read on every composition, so the branch follows it. When it
        // reports false, the legacy composable receives all four arguments in declaration order.
        tripRedesignState().isRedesign() ->
            Card(
                modifier
                    .padding(
                        horizontal = NesLayout.spacing4,
                        vertical = NesLayout.spacing2
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = NesTokens.colors.contentBackgroundElevated
            ) {
                // The click handler comes before indicator and padding in the chain, so the whole
                // padded area, including the indicator strip, responds to taps. The semantics call
                // gives accessibility services the Button role.
                Row(
                    Modifier
                        .clickable { onClick() }
                        .indicator(
                            shape = RectangleShape,
                            size = NesLayout.spacing1,
                            color = NesTokens.colors.brandTertiaryDefault
                        )
                        .padding(NesLayout.spacing3)
                        .semantics { role = Role.Button }
                        .testTag(TEST_TAG_TRAVEL_ASSISTANCE_BANNER),
                    horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing3),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When there is no icon, as for REPLAN_WITH_TRAVEL_ASSISTANCE, an empty Spacer
                    // still takes a slot in the Row. Because spacedBy inserts spacing3 between
                    // children, the text keeps a leading gap in both banner types.
                    leadingIcon(bannerType)?.let {
                        NesIcon(
                            resId = it,
                            color = NesTokens.colors.systemInfoSubdued,
                            contentDescription = null
                        )
                    } ?: Spacer(Modifier)

                    // weight(1f) gives the text all width left over after the icon and chevron,
                    // which pushes the chevron to the trailing edge and lets long text wrap.
                    NesText(
                        modifier = Modifier.weight(1f),
                        text = bannerType.text(),
                        style = NesTypography.textBoldLg,
                        color = NesTokens.colors.systemInfoSubdued
                    )

                    // The minimum size keeps the chevron at least spacing2 wide and spacing5 tall,
                    // even when the text is a single line.
                    TripRowChevron(
                        modifier = Modifier.sizeIn(
                            minWidth = NesLayout.spacing2,
                            minHeight = NesLayout.spacing5
                        ),
                        tint = NesTokens.colors.contentTextGentle
                    )
                }
            }

        else ->
            LegacyTripDetailsTravelAssistanceBanner(
                bannerType,
                modifier,
                values,
                onClick
            )
    }
}

@PreviewDayNight
@Composable
fun WithInfoButton() = NesTheme {
    TripDetailsTravelAssistanceBanner(
        bannerType = INFO,
        onClick = { }
    )
}

/**
 * Wraps the banner in an extra padded Card to preview how its own Card and outer padding look when
 * nested inside another surface.
 */
@Preview
@Composable
fun WithInfoButtonCard() = NesTheme {
    Box(Modifier.padding(10.dp)) {
        Card {
            TripDetailsTravelAssistanceBanner(
                bannerType = INFO,
                onClick = { }
            )
        }
    }
}

@PreviewDayNight
@Composable
fun WithRePlanButton() = NesTheme {
    TripDetailsTravelAssistanceBanner(
        bannerType = REPLAN_WITH_TRAVEL_ASSISTANCE,
        onClick = { }
    )
}

@Preview
@Composable
fun WithRePlanButtonCard() = NesTheme {
    Box(Modifier.padding(10.dp)) {
        Card {
            TripDetailsTravelAssistanceBanner(
                bannerType = REPLAN_WITH_TRAVEL_ASSISTANCE,
                onClick = { }
            )
        }
    }
}

/**
 * Used as an expression, the when must cover every enum constant. Adding a banner type therefore
 * fails to compile until it gets a string here.
 */
@Composable
fun TravelAssistanceHelpBannerType.text(): String =
    stringResource(
        when (this) {
            INFO -> LocalizationR.string.toegankelijkheid_gaNaarNSReisassistentie
            REPLAN_WITH_TRAVEL_ASSISTANCE -> LocalizationR.string.toegankelijkheid_planMetNSReisassistentie
        }
    )

/**
 * Returns a drawable resource id, or null for types that show no leading icon. The caller treats
 * null as an empty Spacer.
 */
@Composable
private fun leadingIcon(type: TravelAssistanceHelpBannerType): Int? =
    when (type) {
        INFO -> R.drawable.ic_nes_32x32_alert_thick_filled
        REPLAN_WITH_TRAVEL_ASSISTANCE -> null
    }
