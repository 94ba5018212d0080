/*
 * Renders a static, scrollable onboarding page that explains how a bike ride works. It stacks a
 * decorative illustration, a heading, a description, then a rental label and an indented rental
 * description, aligned top and start. The screen keeps no state of its own and takes no callbacks.
 * All its text comes from the shared localization string resources.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.dott

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import nl.ns.feature.welnetia.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@SuppressLint("DesignSystem")
@Composable
internal fun OnboardingHowRideWorksScreen() {
    // Padding comes before verticalScroll and background in the chain, so the 16dp by 8dp margin
    // stays outside the scrolling, colored area. rememberScrollState keeps the scroll position
    // across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .verticalScroll(rememberScrollState())
            .background(NesTokens.colors.contentBackgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth with ContentScale.Fit scales the drawable to the column width and keeps its
        // aspect ratio, and wrapContentHeight lets the height follow. A null contentDescription
        // leaves the image out of accessibility services.
        Image(
            painter = painterResource(R.drawable.dott_illustration_transparent),
            contentDescription = null, // decorative image
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 8.dp),
            contentScale = ContentScale.Fit
        )

        // A fixed 24dp gap separates sections, while items within one section use the smaller
        // spacing_2 token or 8dp.
        Spacer(modifier = Modifier.height(24.dp))

        NesHeading(
            text = stringResource(nl.ns.framework.localization.content.R.string.maas_dott_bike_onboarding_how_bike_works_title),
            textStyle = NesTokens.typography.heading2.toTextStyle()
        )

        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))

        NesText(
            text = stringResource(nl.ns.framework.localization.content.R.string.maas_dott_bike_onboarding_how_bike_works_description),
            style = NesTokens.typography.bodyDefault,
            color = NesTokens.colors.contentTextStrong
        )

        Spacer(modifier = Modifier.height(24.dp))

        NesText(
            text = stringResource(nl.ns.framework.localization.content.R.string.maas_dott_bike_onboarding_how_bike_works_rental_title),
            style = NesTokens.typography.labelDefaultStrong,
            color = NesTokens.colors.contentTextStrong
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The 8dp start padding indents this description under its rental label.
        NesText(
            text = stringResource(nl.ns.framework.localization.content.R.string.maas_dott_bike_onboarding_how_bike_works_rental_description),
            style = NesTokens.typography.bodyDefault,
            modifier = Modifier.padding(start = 8.dp),
            color = NesTokens.colors.contentTextStrong
        )
    }
}

@PreviewDayNight
@Composable
fun OnboardingHowRideWorksScreenPreview() {
    // Wraps the screen in NesTheme so that the day and night previews are drawn with the app
    // theme.
    NesTheme {
        OnboardingHowRideWorksScreen()
    }
}
