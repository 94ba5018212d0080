/*
 * Derives the support tools from the travel-assistance feature held in preferences.
 */
package nl.ns.framework.account.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

class GetSupportToolsImpl(private val preferences: MijnNsPreferences) : GetSupportTools {
    /**
     * A missing feature yields an empty list, so callers never receive null.
     */
    override fun invoke(): List<TravelAssistanceSupportTool> =
        preferences.getTravelAssistanceFeature()?.supportTools ?: emptyList()
}
