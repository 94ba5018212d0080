/*
 * Draws a tappable travel-assistance banner whose optional leading icon and bold text both depend
 * on a TravelAssistanceHelpBannerType. The outer column holds the background, click handling,
 * caller padding, test tag and button semantics, and puts a divider under the content row. The
 * icon comes from leadingIcon below, the text from the imported text() extension, and both padding
 * sizes are read from the theme.
 */
package nl.ns.feature.planner.trip.ui.legacy.travelassistance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.ui.redesign.travelassistance.text
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Banner for legacy trip details travel assistance.
 * @param bannerType - type of banner
 * @param modifier - main modifier for banner.
 * @param onClick - click trigger.
 */
@Composable
fun LegacyTripDetailsTravelAssistanceBanner(
    bannerType: TravelAssistanceHelpBannerType,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    onClick: () -> Unit
) {
    // The background and clickable come before padding(values), so the background and the touch
    // area also cover the caller's padding. The test tag lets UI tests find the banner.
    Column(
        modifier = modifier
            .background(NesTokens.colors.contentBackgroundElevated)
            .clickable { onClick() }
            .padding(values)
            .testTag("travel-assistance-banner")
            .semantics {
                // This makes accessibility services announce the whole column as one button rather
                // than as plain text.
                role = Role.Button
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TripDetailsTravelAssistanceBanner(bannerType)
        NesDivider(type = NesDividerType.default)
    }
}

@Composable
private fun TripDetailsTravelAssistanceBanner(bannerType: TravelAssistanceHelpBannerType) {
    Row(
        modifier = Modifier
            .minimumInteractiveComponentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The result is a drawable resource id, or null when this banner type has no icon.
        val icon = bannerType.leadingIcon()

        icon?.let {
            NesIcon(
                modifier = Modifier.padding(horizontal = BannerIconSpacing),
                resId = it,
                type = NesIconType.Size32x32,
                color = NesTokens.colors.brandTertiaryDefault
            )
        }

        // With an icon, the icon's own horizontal spacing already separates the text from the
        // edge, so the text gets no start padding. For INFO that is spacing_2 on each side of the
        // icon and 0 before the text; for REPLAN_WITH_TRAVEL_ASSISTANCE it is spacing_3 before the
        // text.
        val startPadding = if (icon != null) 0.dp else BannerContentPadding

        NesText(
            modifier = Modifier
                .padding(start = startPadding, end = BannerContentPadding)
                .padding(vertical = BannerContentPadding),
            text = bannerType.text(),
            style = NesTypography.textBoldLg,
            color = NesTokens.colors.brandTertiaryDefault
        )
    }
}

private val BannerContentPadding: Dp
    @Composable get() = NesTheme.dimens.spacing_3

private val BannerIconSpacing: Dp
    @Composable get() = NesTheme.dimens.spacing_2

/**
 * The when has no else branch, so Kotlin makes every new banner type add its own case here.
 */
@Composable
private fun TravelAssistanceHelpBannerType.leadingIcon(): Int? =
    when (this) {
        TravelAssistanceHelpBannerType.INFO -> R.drawable.ic_nes_32x32_external
        // With no icon, the text starts at BannerContentPadding from the row edge.
        TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE -> null
    }
