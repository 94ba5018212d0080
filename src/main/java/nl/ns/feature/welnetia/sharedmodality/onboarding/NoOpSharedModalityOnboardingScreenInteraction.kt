package nl.ns.feature.welnetia.sharedmodality.onboarding

/**
 * Every callback keeps the interaction's default and does nothing, so the screens can be rendered
 * without reacting to any click.
 */
internal object NoOpSharedModalityOnboardingScreenInteraction : SharedModalityOnboardingScreenInteraction
