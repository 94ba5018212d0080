/*
 * Holds a composable that renders the onboarding screen with fixed sample input: a two-page pager,
 * the no-op interaction and a hand-built view model state for a TIER electric bike.
 */
package nl.ns.feature.sharedmodality.onboarding

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType

internal object SharedModalityOnboardingScreenLambda {
    /**
     * The State arguments are positional, so reordering State's constructor parameters silently
     * changes what 4, 0 and the flags mean. The pager state is remembered across recompositions.
     */
    val instance: @Composable () -> Unit = {
        val pagerState = rememberPagerState(pageCount = { 2 })
        val interaction = NoOpSharedModalityOnboardingScreenInteraction
        val viewModelState = SharedModalityOnboardingViewModel.State(
            SharedModalityType(SharedModalityProvider.TIER_BIKE, SharedModalityServiceType.TIER_ELECTRIC_BIKE),
            4,
            0,
            false,
            false,
            false,
            emptyList(),
            false
        )

        SharedModalityOnboardingScreen(
            pagerState = pagerState,
            interaction = interaction,
            viewModelState = viewModelState,
        )
    }
}
