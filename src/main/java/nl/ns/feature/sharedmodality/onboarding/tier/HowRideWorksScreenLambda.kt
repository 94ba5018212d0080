/*
 * Returns a composable lambda that shows OnboardingHowRideWorksScreen with no arguments.
 */
package nl.ns.feature.sharedmodality.onboarding.tier

import androidx.compose.runtime.Composable

internal fun HowRideWorksScreenLambda(): @Composable () -> Unit = { OnboardingHowRideWorksScreen() }
