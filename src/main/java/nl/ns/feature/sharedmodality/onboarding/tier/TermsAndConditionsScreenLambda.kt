/*
 * Builds a composable lambda that renders OnboardingTermsAndConditionsScreen with a fixed
 * SharedModalityOnboardingViewModel.State built inline. The state uses the TIER_BIKE provider and
 * TIER_ELECTRIC_BIKE service type.
 */
package nl.ns.feature.sharedmodality.onboarding.tier

import androidx.compose.runtime.Composable
import nl.ns.feature.sharedmodality.onboarding.NoOpSharedModalityOnboardingScreenInteraction
import nl.ns.feature.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType

/**
 * The state arguments match the more-information lambda, except the option list is empty.
 * Interactions go to the no-op handler, and the state is rebuilt each time the lambda runs.
 */
internal fun TermsAndConditionsScreenLambda(): @Composable () -> Unit = {
    OnboardingTermsAndConditionsScreen(
        interaction = NoOpSharedModalityOnboardingScreenInteraction,
        state = SharedModalityOnboardingViewModel.State(
            SharedModalityType(
                SharedModalityProvider.TIER_BIKE,
                SharedModalityServiceType.TIER_ELECTRIC_BIKE
            ),
            4,
            0,
            false,
            false,
            false,
            emptyList(),
            false
        )
    )
}
