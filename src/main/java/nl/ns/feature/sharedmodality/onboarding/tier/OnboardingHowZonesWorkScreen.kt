/*
 * Builds a scrollable onboarding page that explains bike parking zones. It shows a heading, an
 * intro paragraph and three illustrated rows for the blue, yellow and red zones, separated by
 * fixed spacers. Each row comes from a private composable that takes drawable and string resource
 * ids. The screen takes no parameters, and all its text comes from string resources. A preview
 * renders it inside NesTheme.
 */
package nl.ns.feature.sharedmodality.onboarding.tier

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun OnboardingHowZonesWorkScreen() {
    // Modifier order matters here: padding is applied before verticalScroll and background. The 16
    // dp side margins therefore stay outside the scrolling area and are not painted with
    // bgDefault. The background sits inside the scroll, so it spans the full content height and
    // moves with it.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier =
            Modifier.fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .verticalScroll(rememberScrollState())
                .background(color = NesTheme.colors.bgDefault),
    ) {
        NesHeadingFullyOpaque(
            text = stringResource(id = R.string.maas_tier_bike_more_info_option_zones),
            style = NesTypography.headingBold3xl,
        )

        Spacer(modifier = Modifier.height(8.dp))

        NesText(
            text = stringResource(id = R.string.maas_tier_bike_onboarding_how_zones_work_description),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Illustrations use the feature module's own R class, while texts use the localization R
        // that is imported. That is why the drawable ids are fully qualified. The blue zone uses
        // the illustration_parking_zones drawable.
        OnboardingHowZonesWorkScreenItem(
            illustration = nl.ns.feature.sharedmodality.R.drawable.illustration_parking_zones,
            title = R.string.maas_tier_bike_onboarding_how_zones_work_content_blue_zone_title,
            description = R.string.maas_tier_bike_onboarding_how_zones_work_content_blue_zone_description,
        )

        Spacer(modifier = Modifier.height(24.dp))

        OnboardingHowZonesWorkScreenItem(
            illustration = nl.ns.feature.sharedmodality.R.drawable.illustration_yellow_zone,
            title = R.string.maas_tier_bike_onboarding_how_zones_work_content_yellow_zone_title,
            description = R.string.maas_tier_bike_onboarding_how_zones_work_content_yellow_zone_description,
        )

        Spacer(modifier = Modifier.height(24.dp))

        OnboardingHowZonesWorkScreenItem(
            illustration = nl.ns.feature.sharedmodality.R.drawable.illustration_red_zone,
            title = R.string.maas_tier_bike_onboarding_how_zones_work_content_red_zone_title,
            description = R.string.maas_tier_bike_onboarding_how_zones_work_content_red_zone_description,
        )
    }
}

@PreviewDayNight
@Composable
fun OnboardingHowZonesWorkScreenPreview() {
    // The screen reads its colors from NesTheme.colors, so the preview wraps it in NesTheme.
    NesTheme {
        OnboardingHowZonesWorkScreen()
    }
}

/**
 * Callers pass raw resource ids: a drawable for illustration and string ids for title and
 * description. The title string is resolved twice, once as the image's content description and
 * once as the bold heading.
 */
@Composable
private fun OnboardingHowZonesWorkScreenItem(
    illustration: Int,
    @StringRes title: Int,
    @StringRes description: Int,
) {
    Row(
        verticalAlignment = Alignment.Top,
    ) {
        // FillBounds stretches the drawable to an exact 88 by 88 dp square without keeping its
        // aspect ratio. The result is then clipped to 12 dp rounded corners.
        Image(
            painter = painterResource(id = illustration),
            contentDescription = stringResource(id = title),
            modifier =
                Modifier.width(88.dp)
                    .height(88.dp)
                    .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.FillBounds,
        )

        Spacer(modifier = Modifier.width(16.dp))

        // The unweighted column gets the row width left after the image and spacer. For example,
        // 88 + 16 = 104 dp is taken, so on a 360 dp screen with 32 dp of outer padding, the text
        // wraps within 224 dp.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            NesText(
                text = stringResource(id = title),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBoldBase,
            )

            Spacer(modifier = Modifier.height(8.dp))

            NesText(
                text = stringResource(id = description),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase,
            )
        }
    }
}
