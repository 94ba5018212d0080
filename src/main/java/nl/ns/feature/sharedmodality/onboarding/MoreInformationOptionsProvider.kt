/*
 * Builds the fixed, ordered list of more-information entries for the onboarding screen. The first
 * entry has no URL; the other three are links whose URL string resources are formatted with the
 * environment code and then the language code, so each URL follows the current network environment
 * and app language. The placeholders in those resources must accept the two codes in that order.
 */
package nl.ns.feature.sharedmodality.onboarding

import nl.ns.framework.localization.Language
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment

class MoreInformationOptionsProvider {
    /**
     * Returns a new list on each call; the parameters only feed the URL formatting, so titles are
     * the same whatever environment or language is passed.
     */
    fun getMoreInformationOptions(
        environment: Environment,
        language: Language
    ) = listOf(
        MoreInformationOption.UnlockingInfoForRide(title = ResString.ResId(R.string.maas_tier_bike_more_info_option_lock_of_the_bike)),
        MoreInformationOption.Link(
            title = ResString.ResId(R.string.maas_tier_bike_more_info_option_about_the_bike),
            url = ResString.ResIdWithParams(
                R.string.sharedmodality_tier_onboarding_about_the_bike_url,
                environment.code, language.code
            ),
        ),
        MoreInformationOption.Link(
            title = ResString.ResId(R.string.maas_tier_bike_more_info_option_fees_and_payment),
            url = ResString.ResIdWithParams(
                R.string.sharedmodality_tier_onboarding_cost_and_payment_url,
                environment.code, language.code
            ),
        ),
        MoreInformationOption.Link(
            title = ResString.ResId(R.string.maas_tier_bike_onboarding_more_info_option_safety_and_rules),
            url = ResString.ResIdWithParams(
                R.string.sharedmodality_tier_onboarding_safety_and_rules_url,
                environment.code, language.code
            ),
        ),
    )
}
