/*
 * Contract for supplying the travel preferences tooltip text and reporting its dismissal.
 */
package nl.ns.feature.planner.preferences.usecase

import androidx.lifecycle.LiveData
import nl.ns.framework.localization.ResString

interface TravelPreferencesFeatureTipResolver {
    fun getFeatureTipText(): LiveData<ResString?>
    fun onFeatureTipDismissed()
}
