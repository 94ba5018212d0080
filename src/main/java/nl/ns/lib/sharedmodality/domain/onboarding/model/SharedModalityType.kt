package nl.ns.lib.sharedmodality.domain.onboarding.model

/**
 * A data class wrapping the [SharedModalityProvider] and theirs specific
 * [SharedModalityServiceType].
 *
 * @property provider The [SharedModalityProvider] that is used for the currently active Onboarding
 * instance.
 * @property serviceType The currently active type of service that will be handled with the
 * [provider].
 */
data class SharedModalityType(
    val provider: SharedModalityProvider,
    val serviceType: SharedModalityServiceType,
)
