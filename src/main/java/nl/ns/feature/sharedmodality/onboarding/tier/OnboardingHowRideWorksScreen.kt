/*
 * Shows a static, scrollable onboarding page explaining how the ride works: an illustration, a
 * heading, an intro paragraph, then a rental block and a helmet block, each a bold title over body
 * text. The screen takes no parameters and holds no state beyond the scroll position. All text
 * comes from string resources, and the preview function renders the screen inside the theme.
 */
package nl.ns.feature.sharedmodality.onboarding.tier

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.R
import nl.ns.framework.localization.content.R as ContentR
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@SuppressLint("DesignSystem")
@Composable
internal fun OnboardingHowRideWorksScreen() {
    // Modifier order matters. Padding comes before verticalScroll, so the 16dp and 8dp margins
    // stay fixed while content scrolls inside them. Background comes last, so it is drawn inside
    // the padding and spans the full scrolled content height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .verticalScroll(rememberScrollState())
            .background(NesTheme.colors.bgDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription makes the illustration decorative for accessibility services.
        // Full width with wrapped height and ContentScale.Fit scales the drawable to the column
        // width while keeping its aspect ratio, with 8dp above and below.
        Image(
            painter = painterResource(id = R.drawable.illustration_tier_bike_onboarding),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            contentScale = ContentScale.Fit
        )

        // Spacing follows one pattern: 24dp between sections and 8dp between a title and its text.
        Spacer(modifier = Modifier.height(24.dp))

        NesHeadingFullyOpaque(
            text = stringResource(id = ContentR.string.maas_tier_bike_onboarding_how_bike_works_title),
            style = NesTypography.headingBold3xl
        )

        Spacer(modifier = Modifier.height(8.dp))

        NesText(
            text = stringResource(id = ContentR.string.maas_tier_bike_onboarding_how_bike_works_description),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase // body text base
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Rental block
        NesText(
            text = stringResource(id = ContentR.string.maas_tier_bike_onboarding_how_bike_works_rental_title),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBoldBase
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The rental and helmet blocks share the same title, 8dp, description layout, so a new
        // block should copy it to stay consistent.
        NesText(
            text = stringResource(id = ContentR.string.maas_tier_bike_onboarding_how_bike_works_rental_description),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Helmet block
        NesText(
            text = stringResource(id = ContentR.string.maas_tier_bike_onboarding_how_bike_works_helmet_title),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBoldBase
        )
        Spacer(modifier = Modifier.height(8.dp))
        NesText(
            text = stringResource(id = ContentR.string.maas_tier_bike_onboarding_how_bike_works_helmet_description),
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase
        )
    }
}

@PreviewDayNight
@Composable
fun OnboardingHowRideWorksScreenPreview() {
    // The screen reads NesTheme colors, so the preview must wrap it in NesTheme to supply them.
    NesTheme { OnboardingHowRideWorksScreen() }
}
