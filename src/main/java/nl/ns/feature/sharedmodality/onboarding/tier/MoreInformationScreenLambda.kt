/*
 * Builds a composable lambda that renders OnboardingMoreInformationScreen with a fixed
 * SharedModalityOnboardingViewModel.State built inline, not taken from a running view model. The
 * state is tied to the TIER_BIKE provider with the TIER_ELECTRIC_BIKE service type.
 */
package nl.ns.feature.sharedmodality.onboarding.tier

import androidx.compose.runtime.Composable
import nl.ns.feature.sharedmodality.onboarding.MoreInformationOptionsProvider
import nl.ns.feature.sharedmodality.onboarding.NoOpSharedModalityOnboardingScreenInteraction
import nl.ns.feature.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType

/**
 * The state is rebuilt each time the lambda runs. Its option list comes from
 * MoreInformationOptionsProvider for the production environment and Dutch. User actions go to
 * NoOpSharedModalityOnboardingScreenInteraction.
 */
internal fun MoreInformationScreenLambda(): @Composable () -> Unit = {
    OnboardingMoreInformationScreen(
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
            MoreInformationOptionsProvider().getMoreInformationOptions(
                Environment.Production, Language.NL
            ),
            false
        )
    )
}
