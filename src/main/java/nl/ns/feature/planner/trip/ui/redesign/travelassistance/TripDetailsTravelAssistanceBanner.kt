/*
 * Renders a tappable travel-assistance banner for the trip details screen and chooses between a
 * redesigned card and the legacy banner based on tripRedesignState(). In the redesigned path, the
 * banner type sets both the optional leading icon, through leadingIcon, and the label, through the
 * text() extension. The whole row forwards taps to onClick. The previews render both banner types
 * inside NesTheme, with and without horizontal padding values.
 */
package nl.ns.feature.planner.trip.ui.redesign.travelassistance

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowChevron
import nl.ns.component.planner.trip.tripRedesignState
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.ui.legacy.travelassistance.LegacyTripDetailsTravelAssistanceBanner
import nl.ns.framework.localization.content.legacy.R as LocalizationR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.message.indicator
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Applied only to the clickable row of the redesigned path, so UI tests can find and tap the
 * banner there.
 */
const val TEST_TAG_TRAVEL_ASSISTANCE_BANNER = "travel-assistance-banner"

/**
 * The values parameter reaches only the legacy banner. The redesigned card ignores it and adds its
 * own spacing4 horizontal and spacing2 vertical padding after the caller's modifier.
 */
@Composable
fun TripDetailsTravelAssistanceBanner(
    bannerType: TravelAssistanceHelpBannerType,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    onClick: () -> Unit
) {
    val tripRedesignState = tripRedesignState()
    // Read during composition, so the chosen layout follows the state this call returns;
    // isRedesign selects the card and everything else falls back to the legacy composable.
    if (tripRedesignState.isRedesign) {
        val backgroundColor: Color = NesTokens.colors.contentBackgroundElevated
        Card(
            modifier = modifier
                .padding(
                    horizontal = NesLayout.spacing4,
                    vertical = NesLayout.spacing2
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = backgroundColor
        ) {
            // Because clickable comes before padding, the inner spacing3 padding is part of the
            // tap target. The Button role makes accessibility services announce the row as a
            // button.
            Row(
                modifier = Modifier
                    .clickable { onClick() }
                    .indicator(
                        RectangleShape,
                        NesLayout.spacing1,
                        NesTokens.colors.brandTertiaryDefault
                    )
                    .padding(NesLayout.spacing3)
                    .semantics { role = Role.Button }
                    .testTag(TEST_TAG_TRAVEL_ASSISTANCE_BANNER),
                horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing3),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For REPLAN_WITH_TRAVEL_ASSISTANCE, leadingIcon returns null and an empty Spacer
                // fills the slot. Since spacedBy puts a gap after every child, the text still
                // starts one spacing3 gap from the row's edge. The icon has a null
                // contentDescription, so only the text is read out.
                leadingIcon(bannerType)?.let {
                    NesIcon(
                        resId = it,
                        contentDescription = null,
                        color = NesTokens.colors.systemInfoSubdued
                    )
                } ?: Spacer(modifier = Modifier)
                // A weight of 1f gives the text all width left over after the icon and chevron,
                // which pushes the chevron to the trailing edge.
                NesText(
                    text = bannerType.text(),
                    modifier = Modifier.weight(1f),
                    color = NesTokens.colors.systemInfoSubdued,
                    textStyle = NesTypography.textBoldLg
                )
                // Minimum sizes keep the chevron at least spacing2 wide and spacing5 tall, even if
                // its content measures smaller.
                TripRowChevron(
                    modifier = Modifier.sizeIn(
                        minWidth = NesLayout.spacing2,
                        minHeight = NesLayout.spacing5
                    ),
                    color = NesTokens.colors.contentTextGentle
                )
            }
        }
    } else {
        // The legacy banner receives the same modifier, padding values and click handler, with no
        // redesign-specific styling.
        LegacyTripDetailsTravelAssistanceBanner(bannerType, modifier, values, onClick)
    }
}

@PreviewDayNight
@Composable
fun WithInfoButton() {
    NesTheme {
        TripDetailsTravelAssistanceBanner(
            bannerType = TravelAssistanceHelpBannerType.INFO,
            onClick = { }
        )
    }
}

/**
 * The horizontal values given here change only the legacy rendering, because the redesigned card
 * never reads them.
 */
@Preview
@Composable
fun WithInfoButtonCard() {
    NesTheme {
        TripDetailsTravelAssistanceBanner(
            bannerType = TravelAssistanceHelpBannerType.INFO,
            values = PaddingValues(horizontal = NesLayout.spacing4),
            onClick = { }
        )
    }
}

@PreviewDayNight
@Composable
fun WithRePlanButton() {
    NesTheme {
        TripDetailsTravelAssistanceBanner(
            bannerType = TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE,
            onClick = { }
        )
    }
}

@Preview
@Composable
fun WithRePlanButtonCard() {
    NesTheme {
        TripDetailsTravelAssistanceBanner(
            bannerType = TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE,
            values = PaddingValues(horizontal = NesLayout.spacing4),
            onClick = { }
        )
    }
}

@DrawableRes
@Composable
private fun leadingIcon(bannerType: TravelAssistanceHelpBannerType): Int? {
    // An exhaustive when expression means that adding a constant to TravelAssistanceHelpBannerType
    // stops compilation until that constant is handled here.
    return when (bannerType) {
        TravelAssistanceHelpBannerType.INFO -> R.drawable.ic_nes_32x32_alert_thick_filled
        TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE -> null
    }
}

@Composable
fun TravelAssistanceHelpBannerType.text(): String {
    return when (this) {
        TravelAssistanceHelpBannerType.INFO -> {
            stringResource(id = LocalizationR.string.toegankelijkheid_gaNaarNSReisassistentie)
        }

        TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE -> {
            stringResource(id = LocalizationR.string.toegankelijkheid_planMetNSReisassistentie)
        }
    }
}
