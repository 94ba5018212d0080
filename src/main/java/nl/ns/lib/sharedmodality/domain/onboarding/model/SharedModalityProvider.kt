/*
 * Lists the supported providers. Each one has an identifier and the terms version that
 * OnboardingStatusRepository checks acceptance against.
 */
package nl.ns.lib.sharedmodality.domain.onboarding.model

/**
 * The biking and parking providers that are known and supported.
 */
enum class SharedModalityProvider(
    val stableIdentifier: String,
    val termsAndConditionsVersion: Int
) {
    DOTT_BIKE("Dott", 2),
    TIER_BIKE("TIER", 2),
    MOVE_YOU("MOVEYOU", 1),
    OV_FIETS("OVFIETS", 0),
    ;

    companion object {
        /**
         * Matches stableIdentifier ignoring case, so "tier" gives TIER_BIKE, and unknown names
         * throw.
         */
        fun getValue(providerName: String): SharedModalityProvider =
            entries.firstOrNull { it.stableIdentifier.equals(providerName, true) }
                ?: throw IllegalArgumentException("No value found for $providerName.")
    }
}
