/*
 * Shows a scrollable onboarding page that explains how zones work. A heading and an intro text
 * come first, followed by four illustrated items for the service area, parking zone, yellow zone
 * and red zone. Each item goes through the private row composable, which puts a picture on the
 * left and a title with its description on the right. Every item chooses a dark or light
 * illustration from the system setting. The preview function renders the whole page inside the
 * theme.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.dott

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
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
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.feature.welnetia.R as WelneTiaR

@Composable
fun OnboardingHowZonesWorkScreen() {
    // Padding comes before background, so the 16 dp side margins and 8 dp top and bottom margins
    // are not painted with the background colour. Background comes after verticalScroll, so it
    // applies inside the scrolling area and spans the full scrolled content.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .verticalScroll(rememberScrollState())
                .background(NesTokens.colors.contentBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeading(
            text = stringResource(R.string.maas_dott_bike_more_info_option_zones),
            textStyle = NesTokens.typography.heading2.toTextStyle(),
        )
        // The heading sits 8 dp above the intro text, while the items are kept 24 dp apart.
        Spacer(modifier = Modifier.height(8.dp))
        NesText(
            text = stringResource(R.string.maas_dott_bike_onboarding_how_zones_work_description),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // isSystemInDarkTheme follows the device setting, not the NesTheme wrapper. For example, a
        // phone in dark mode gets illustration_service_area_dark even if the theme passed down is
        // light.
        OnboardingHowZonesWorkScreenItem(
            if (isSystemInDarkTheme()) WelneTiaR.drawable.illustration_service_area_dark else WelneTiaR.drawable.illustration_service_area,
            R.string.maas_dott_bike_onboarding_how_zones_work_content_service_area_title,
            R.string.maas_dott_bike_onboarding_how_zones_work_content_service_area_description,
        )
        Spacer(modifier = Modifier.height(24.dp))
        OnboardingHowZonesWorkScreenItem(
            if (isSystemInDarkTheme()) WelneTiaR.drawable.illustration_parking_zone_dark else WelneTiaR.drawable.illustration_parking_zone,
            R.string.maas_dott_bike_onboarding_how_zones_work_content_parking_zone_title,
            R.string.maas_dott_bike_onboarding_how_zones_work_content_parking_zone_description,
        )
        Spacer(modifier = Modifier.height(24.dp))
        OnboardingHowZonesWorkScreenItem(
            if (isSystemInDarkTheme()) WelneTiaR.drawable.illustration_yellow_zone_dark else WelneTiaR.drawable.illustration_yellow_zone,
            R.string.maas_dott_bike_onboarding_how_zones_work_content_yellow_zone_title,
            R.string.maas_dott_bike_onboarding_how_zones_work_content_yellow_zone_description,
        )
        Spacer(modifier = Modifier.height(24.dp))
        OnboardingHowZonesWorkScreenItem(
            if (isSystemInDarkTheme()) WelneTiaR.drawable.illustration_red_zone_dark else WelneTiaR.drawable.illustration_red_zone,
            R.string.maas_dott_bike_onboarding_how_zones_work_content_red_zone_title,
            R.string.maas_dott_bike_onboarding_how_zones_work_content_red_zone_description,
        )
    }
}

/**
 * Wraps the screen in NesTheme so the NesTokens colours and typography have a theme around them
 * when the page is previewed.
 */
@PreviewDayNight
@Composable
fun OnboardingHowZonesWorkScreenPreview() {
    NesTheme {
        OnboardingHowZonesWorkScreen()
    }
}

/**
 * All three parameters are Android resource ids, not values: drawable is an image id, and title
 * and description are string ids, which the row resolves itself.
 */
@Composable
private fun OnboardingHowZonesWorkScreenItem(
    drawable: Int,
    title: Int,
    description: Int,
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The image box is a fixed 88 by 88 dp square. FillBounds stretches the drawable to fill
        // the square even if its aspect ratio differs, and the clip then rounds the corners by 12
        // dp. The title string is also used as the image's accessibility label.
        Image(
            painter = painterResource(drawable),
            contentDescription = stringResource(title),
            modifier =
                Modifier
                    .width(88.dp)
                    .height(88.dp)
                    .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.FillBounds,
        )
        // A 16 dp gap separates the picture from the text.
        Spacer(modifier = Modifier.width(16.dp))
        // The column has no weight, but as the Row's last child it is measured with the width left
        // after 88 + 16 dp. Long titles or descriptions therefore wrap instead of running off the
        // screen.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NesText(
                text = stringResource(title),
                style = NesTokens.typography.labelDefaultStrong,
                color = NesTokens.colors.contentTextStrong,
            )
            // The description follows directly under the title with no spacer between them.
            NesText(
                text = stringResource(description),
                style = NesTokens.typography.bodyDefault,
                color = NesTokens.colors.contentTextStrong,
            )
        }
    }
}
