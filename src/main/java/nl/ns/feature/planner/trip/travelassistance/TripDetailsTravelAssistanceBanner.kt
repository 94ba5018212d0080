/*
 * Renders a tappable travel-assistance banner for the trip details screen in Compose. The public
 * composable turns each banner type into a localized label and an isExternal flag. It passes
 * these, along with the caller's click handler and modifier, to the private Content composable,
 * which draws an optional icon, the text and a bottom divider. Spacing comes from theme getters,
 * so it can only be read during composition.
 */
package nl.ns.feature.planner.trip.travelassistance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The outer Column carries this tag, so UI tests can find and click the whole banner.
 */
const val TEST_TAG_TRAVEL_ASSISTANCE_BANNER = "travel-assistance-banner"

@Composable
fun TripDetailsTravelAssistanceBanner(
    bannerType: TravelAssistanceHelpBannerType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // INFO leads to an external destination and shows the external-link icon, while the replanning
    // banner shows no icon.
    when (bannerType) {
        TravelAssistanceHelpBannerType.INFO -> {
            Content(
                text = stringResource(R.string.toegankelijkheid_gaNaarNSReisassistentie),
                isExternal = true,
                onClick = onClick,
                modifier = modifier
            )
        }

        TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE -> {
            Content(
                text = stringResource(R.string.toegankelijkheid_planMetNSReisassistentie),
                isExternal = false,
                onClick = onClick,
                modifier = modifier
            )
        }
    }
}

@Composable
private fun Content(
    text: String,
    isExternal: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before background and clickable, so its size or padding
    // sits outside the tinted, clickable area. The divider is inside the Column and is part of the
    // click target.
    Column(
        modifier = modifier
            .background(NesTheme.colors.bgElevated)
            .clickable(onClick = { onClick() })
            .testTag(TEST_TAG_TRAVEL_ASSISTANCE_BANNER),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keeps the row at least the Material minimum touch height, even when the text is short.
        Row(
            modifier = Modifier.minimumInteractiveComponentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isExternal) {
                NesIcon(
                    resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
                    modifier = Modifier.padding(horizontal = BannerIconSpacing),
                    type = NesIconType.Size32x32,
                    tint = NesTheme.colors.buttonTertiaryText
                )
            }

            // When the icon is shown, its own horizontal spacing_2 padding already separates it
            // from the text, so the start padding is 0. Without the icon, the padding is spacing_3
            // on the start, end, top and bottom.
            NesText(
                modifier = Modifier
                    .padding(start = if (isExternal) 0.dp else BannerContentPadding, end = BannerContentPadding)
                    .padding(vertical = BannerContentPadding),
                text = text,
                style = NesTypography.textBoldLg,
                color = NesTheme.colors.buttonTertiaryText
            )
        }
        NesDivider(
            type = NesDividerType.default
        )
    }
}

/**
 * These getters are composable because NesTheme.dimens is only readable inside composition, so a
 * plain initializer could not call it.
 */
private val BannerContentPadding: Dp
    @Composable get() = NesTheme.dimens.spacing_3

private val BannerIconSpacing: Dp
    @Composable get() = NesTheme.dimens.spacing_2

/**
 * Renders the INFO variant in day and night themes with a no-op click.
 */
@PreviewDayNight
@Composable
fun WithInfoButton() {
    NesTheme {
        TripDetailsTravelAssistanceBanner(
            bannerType = TravelAssistanceHelpBannerType.INFO,
            onClick = {}
        )
    }
}

@PreviewDayNight
@Composable
fun WithRePlanButton() {
    NesTheme {
        TripDetailsTravelAssistanceBanner(
            bannerType = TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE,
            onClick = {}
        )
    }
}
