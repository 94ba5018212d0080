/*
 * Renders a paged onboarding flow for a shared-modality provider inside a scaffold. The scaffold
 * has a close button in the top bar, a horizontal pager as the body, and a bottom bar with an
 * action button. The caller owns the PagerState and passes it to both the pager and the dot
 * indicator, so swiping and the highlighted dot stay in step. The view model State supplies the
 * button text, the page count and the provider that picks what each page shows. Close and button
 * clicks go to the interaction object, and nothing here changes the page.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.information.SharedModalityTopAppBar
import nl.ns.feature.welnetia.sharedmodality.onboarding.dott.OnboardingHowRideWorksScreen
import nl.ns.feature.welnetia.sharedmodality.onboarding.dott.OnboardingHowZonesWorkScreen
import nl.ns.feature.welnetia.sharedmodality.onboarding.dott.OnboardingMoreInformationScreen
import nl.ns.feature.welnetia.sharedmodality.onboarding.dott.OnboardingTermsAndConditionsScreen
import nl.ns.feature.welnetia.sharedmodality.onboarding.parking.ParkingOnboardingTermsAndConditionsScreen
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
import nl.ns.nessie.theme.NesTokens

/**
 * The indicator takes its dot count from state.totalPages, while the pager takes its page count
 * from pagerState. The two must agree, or the dots will not match the pages. With one page or
 * fewer, the indicator is left out and only the button and its spacer remain.
 */
@Composable
internal fun SharedModalityOnboardingScreen(
    pagerState: PagerState,
    interaction: SharedModalityOnboardingScreenInteraction,
    state: SharedModalityOnboardingViewModel.State,
) {
    // The content gets only the horizontal safe-drawing insets. The bottom bar handles the bottom
    // inset itself, and its background is applied before that inset padding. This lets the
    // elevated colour fill the inset area down to the screen edge while the button sits above it.
    MainScaffold(
        contentWindowInsets = WindowInsets.safeDrawing.only(sides = WindowInsetsSides.Horizontal),
        topBar = {
            SharedModalityTopAppBar { interaction.onCloseClicked() }
        },
        bottomBar = {
            val modifier = Modifier
                .background(NesTokens.colors.contentBackgroundElevated)
                .windowInsetsPadding(
                    insets = WindowInsets.safeDrawing
                        .only(sides = WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                )

            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    NesDivider(type = NesDividerType.Default)
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            NesButton(
                                text = state.buttonText.resolve(),
                                type = NesButtonType.Brand,
                                icon = R.drawable.ic_nes_32x32_chevron_right,
                                onClick = { interaction.onButtonClicked() }
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            if (state.totalPages > 1) PagerIndicator(pagerState, state.totalPages)
                        }
                    )
                }
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(paddingValues = padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                OnboardingHorizontalPager(
                    pagerState = pagerState,
                    state = state,
                    interaction = interaction,
                )
            }
        )
    }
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
    interaction: SharedModalityOnboardingScreenInteraction,
) {
    // The page lambda runs once for each page index that the pager composes. It shows the content
    // chosen by the current provider for that index.
    HorizontalPager(
        state = pagerState
    ) { page ->
        when (state.modalityType.provider) {
            // Both bike providers share one fixed four-page sequence: ride, zones, more
            // information, then terms. The inner when has no else branch, so a page index outside
            // 0..3 composes an empty page.
            SharedModalityProvider.DOTT_BIKE, SharedModalityProvider.TIER_BIKE -> {
                when (page) {
                    0 -> OnboardingHowRideWorksScreen()
                    1 -> OnboardingHowZonesWorkScreen()
                    2 -> OnboardingMoreInformationScreen(interaction, state)
                    3 -> OnboardingTermsAndConditionsScreen(interaction, state)
                }
            }
            // This branch ignores the page index, so every page the pager shows renders the same
            // terms screen. With a single page, the indicator is also hidden.
            SharedModalityProvider.MOVE_YOU -> ParkingOnboardingTermsAndConditionsScreen(interaction, state)
            // This throws during composition, so the screen must never be shown with this
            // provider.
            SharedModalityProvider.OV_FIETS -> throw IllegalStateException("Should never get here")
        }
    }
}

/**
 * Draws one circular dot per page in a centred row, enlarging and recolouring the dot for the
 * current page.
 */
@Composable
private fun PagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
) {
    val modifier = Modifier.fillMaxWidth()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Example: with pageCount 4 and currentPage 2, the dots are 8, 8, 10 and 8 dp wide, and
        // only the third uses the brand colour. The 4 dp padding comes before the clip, so it adds
        // space around each circle rather than shrinking it. Each dot therefore takes its size
        // plus 8 dp of row width.
        repeat(pageCount) { iteration ->
            val color = if (pagerState.currentPage == iteration) NesTokens.colors.brandTertiaryDefault else NesTokens.colors.contentBackgroundBase
            val size = if (pagerState.currentPage == iteration) 10.dp else 8.dp
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(size = size),
            )
        }
    }
}
