/*
 * Maps each emission of a Unit trigger flow to travel assistance options built from the view
 * model's current state, or null, so the header can re-read settings whenever the trigger fires.
 */
package nl.ns.feature.planner.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.feature.planner.home.components.header.options.TravelAssistanceOptionsData

// Options are only shown to users logged in for travel assistance.
internal fun Flow<Unit>.mapToTravelAssistanceOptions(
    model: TravelPlannerViewModel,
): Flow<TravelAssistanceOptionsData?> = map {
    // The check runs on every emission, so a trigger after logging in or out changes the result.
    if (!model.mijnNsPreferences.isReisassistentieIngelogd()) {
        null
    } else {
        // Each field is read from the model at emission time, and getSupportTools is invoked anew
        // for every emission.
        TravelAssistanceOptionsData(
            enabled = model.travelAssistanceEnabled.isEnabled,
            transferTime = model.travelAssistanceSettings.transferTime,
            supportTool1 = model.travelAssistanceSettings.supportTool1,
            supportTool2 = model.travelAssistanceSettings.supportTool2,
            supportTools = model.getSupportTools.invoke(),
        )
    }
}
