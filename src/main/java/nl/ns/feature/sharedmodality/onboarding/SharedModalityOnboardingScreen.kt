/*
 * Renders a shared-modality onboarding flow as a scaffold with a close-button top bar, a paged
 * body and a bottom bar holding the main button and a row of dots. The caller passes in one
 * PagerState, and both the pager and the dot row read it, so swiping moves the highlighted dot.
 * The view model State supplies the button text, the dot count and the provider, and every click
 * is forwarded to the interaction. The provider decides the pages: TIER_BIKE gets four fixed
 * screens, while MOVE_YOU shows one terms screen.
 */
package nl.ns.feature.sharedmodality.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.information.SharedModalityTopAppBar
import nl.ns.feature.sharedmodality.onboarding.parking.ParkingOnboardingTermsAndConditionsScreen
import nl.ns.feature.sharedmodality.onboarding.tier.OnboardingHowRideWorksScreen
import nl.ns.feature.sharedmodality.onboarding.tier.OnboardingHowZonesWorkScreen
import nl.ns.feature.sharedmodality.onboarding.tier.OnboardingMoreInformationScreen
import nl.ns.feature.sharedmodality.onboarding.tier.OnboardingTermsAndConditionsScreen
import nl.ns.framework.localization.content.resolve
import nl.ns.framework.nessiex.MainScaffold
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme

/**
 * Keeps no state of its own. The page position lives in pagerState, and what the button does is
 * left entirely to interaction.onButtonClicked.
 */
@Composable
fun SharedModalityOnboardingScreen(
    pagerState: PagerState,
    interaction: SharedModalityOnboardingScreenInteraction,
    state: SharedModalityOnboardingViewModel.State
) {
    MainScaffold(
        topBar = {
            SharedModalityTopAppBar(
                onCloseClicked = { interaction.onCloseClicked() }
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier.background(color = NesTheme.colors.bgElevated)
            ) {
                // Marks the top edge of the elevated bottom bar, above the button and the dots.
                NesDivider(type = NesDividerType.default)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
                ) {
                    NesButton(
                        text = state.buttonText.resolve(),
                        type = NesButtonType.brand,
                        icon = R.drawable.ic_nes_32x32_chevron_right
                    ) { interaction.onButtonClicked() }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The dot count comes from state.totalPages rather than from pagerState. Dots
                    // and pages line up only when those two counts match.
                    PagerIndicator(
                        pagerState = pagerState,
                        state.totalPages
                    )
                }
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
            ) {
                // The padding(it) above it keeps the pager clear of the top and bottom bars that
                // MainScaffold measures.
                OnboardingHorizontalPager(
                    pagerState = pagerState,
                    state = state,
                    interaction = interaction
                )
            }
        }
    )
}

@PreviewDayNight
@Composable
fun SharedModalityOnboardingScreenPreview() {
    NesTheme {
    }
}

@Composable
private fun OnboardingHorizontalPager(
    pagerState: PagerState,
    state: SharedModalityOnboardingViewModel.State,
    interaction: SharedModalityOnboardingScreenInteraction
) {
    // The number of pages and the current page are both taken from pagerState. This composable
    // only maps each page index to its screen.
    HorizontalPager(
        state = pagerState,
        pageContent = { page ->
            when (state.modalityType.provider) {
                SharedModalityProvider.TIER_BIKE -> {
                    // This when has no else branch, so any page index outside 0 to 3 renders an
                    // empty page.
                    when (page) {
                        0 -> OnboardingHowRideWorksScreen()
                        1 -> OnboardingHowZonesWorkScreen()
                        2 -> OnboardingMoreInformationScreen(interaction, state)
                        3 -> OnboardingTermsAndConditionsScreen(interaction, state)
                    }
                }
                // The page index is ignored here, so every page of the pager shows this same
                // screen.
                SharedModalityProvider.MOVE_YOU -> {
                    ParkingOnboardingTermsAndConditionsScreen()
                }
            }
        }
    )
}

@Composable
private fun PagerIndicator(pagerState: PagerState, pageCount: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // For example, with currentPage 1 and pageCount 3, dot 1 is drawn at 10.dp in
        // textCtaDefault. Dots 0 and 2 are drawn at 8.dp in bgTintPrimaryStrong.
        repeat(pageCount) { iteration ->
            val color = if (pagerState.currentPage == iteration) NesTheme.colors.textCtaDefault
            else NesTheme.colors.bgTintPrimaryStrong

            // The active dot is 2.dp larger than the others. The Row's Alignment.Top keeps the
            // tops of all dots level rather than their centres.
            val indicatorSize = if (pagerState.currentPage == iteration) {
                10.dp
            } else {
                8.dp
            }

            // The padding comes before clip and background, so the 4.dp stays transparent outside
            // the circle. This leaves 8.dp between neighbouring dots. Moving padding after
            // background would paint it as part of the dot.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(indicatorSize)
            )
        }
    }
}
