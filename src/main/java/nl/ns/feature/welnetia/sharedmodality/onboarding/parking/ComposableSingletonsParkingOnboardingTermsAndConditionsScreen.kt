/*
 * Holds two composable preview lambdas that render ParkingOnboardingTermsAndConditionsScreen with
 * a no-op interaction and a fixed MOVE_YOU paid street parking type. Because each passes a
 * SharedModalityOnboardingViewModel.State directly, the screen can be shown without a live view
 * model. Each builds that State from positional arguments with an empty MoreInformationOption
 * list.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.parking

import androidx.compose.runtime.Composable
import kotlin.collections.emptyList
import nl.ns.feature.sharedmodality.onboarding.MoreInformationOption
import nl.ns.feature.welnetia.sharedmodality.onboarding.NoOpSharedModalityOnboardingScreenInteraction
import nl.ns.feature.welnetia.sharedmodality.onboarding.SharedModalityOnboardingViewModel
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType

internal object ComposableSingletonsParkingOnboardingTermsAndConditionsScreenKt {
  /**
   * Passes 1 and 0 for the two numeric arguments and false for every boolean, giving a baseline to
   * compare with previewVariant.
   */
  val preview: @Composable () -> Unit = {
    val interaction = NoOpSharedModalityOnboardingScreenInteraction
    val type = SharedModalityType(SharedModalityProvider.MOVE_YOU, SharedModalityServiceType.PAID_STREET_PARKING)
    val list = emptyList<MoreInformationOption>()
    ParkingOnboardingTermsAndConditionsScreen(interaction, SharedModalityOnboardingViewModel.State(type, 1, 0, false, false, false, list, false))
  }

  // Same as preview, with the fifth state flag set
  val previewVariant: @Composable () -> Unit = {
    val interaction = NoOpSharedModalityOnboardingScreenInteraction
    val type = SharedModalityType(SharedModalityProvider.MOVE_YOU, SharedModalityServiceType.PAID_STREET_PARKING)
    val list = emptyList<MoreInformationOption>()
    ParkingOnboardingTermsAndConditionsScreen(interaction, SharedModalityOnboardingViewModel.State(type, 1, 0, false, true, false, list, false))
  }
}
