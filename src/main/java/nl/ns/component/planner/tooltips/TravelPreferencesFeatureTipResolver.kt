/*
 * Contract for exposing tooltip text as LiveData and handling its dismissal.
 */
package nl.ns.component.planner.tooltips

import androidx.lifecycle.LiveData
import nl.ns.framework.localization.ResString

public interface TravelPreferencesFeatureTipResolver {
    public val featureTipText: LiveData<ResString?>
    public fun onFeatureTipDismissed()
}
