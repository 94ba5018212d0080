/*
 * Shows the parking onboarding terms screen as a full-size, vertically scrollable column with a
 * large bold heading above a paragraph of body text, all styled from NesTheme tokens, and adds a
 * preview that renders it inside the theme.
 */
package nl.ns.feature.sharedmodality.onboarding.parking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Suppress("UndocumentedPublicFunction")
@Composable
fun ParkingOnboardingTermsAndConditionsScreen() {
    // Modifier order matters here: padding comes before verticalScroll and background, so the 16dp
    // horizontal and 8dp vertical inset stays fixed outside the scrolling area and is not painted
    // by this background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .verticalScroll(rememberScrollState())
            .background(NesTheme.colors.bgDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesHeadingFullyOpaque("Parking onboarding screen", style = NesTypography.headingBold3xl)
        // The gap between heading and body comes from the theme spacing token rather than a fixed
        // dp value.
        Spacer(Modifier.height(NesTheme.dimens.spacing_2))
        NesText(
            text = "This is a placeholder screen. Will be replaced by an actual onboarding screen later.",
            color = NesTheme.colors.textBody,
            style = NesTypography.textBase,
        )
    }
}

@PreviewDayNight
@Composable
internal fun ParkingOnboardingTermsAndConditionsScreenPreview() {
    // The screen reads NesTheme colors and dimens, so the preview wraps it in NesTheme to supply
    // those values.
    NesTheme {
        ParkingOnboardingTermsAndConditionsScreen()
    }
}
