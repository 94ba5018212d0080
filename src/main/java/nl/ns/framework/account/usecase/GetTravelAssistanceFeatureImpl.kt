/*
 * Reads the travel-assistance feature from stored preferences and passes a null through unchanged;
 * the support-tools use case reads the same preference.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.feature.TravelAssistanceFeature

class GetTravelAssistanceFeatureImpl(
    private val mijnNsPreferences: MijnNsPreferences
) : GetTravelAssistanceFeature {
    override fun invoke(): TravelAssistanceFeature? = mijnNsPreferences.getTravelAssistanceFeature()
}
