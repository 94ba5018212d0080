/*
 * Lists the support tools of the stored travel assistance feature, or an empty list when no such
 * feature is stored.
 */
package nl.ns.android.travelplanner.domain

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

class GetSupportTools(val preferences: MijnNsPreferences) {
    operator fun invoke(): List<TravelAssistanceSupportTool> = preferences.travelAssistanceFeature?.supportTools ?: emptyList()
}
