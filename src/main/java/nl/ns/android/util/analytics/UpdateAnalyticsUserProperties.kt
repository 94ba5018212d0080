/*
 * Each invocation reads a newly built property map from the generator and hands it to the tracker,
 * replacing the previous user properties.
 */
package nl.ns.android.util.analytics

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.framework.analytics.AnalyticsTracker

@StabilityInferred(parameters = 0)
class UpdateAnalyticsUserProperties(
    private val analyticsUserPropertiesGenerator: AnalyticsUserPropertiesGenerator,
    private val analyticsTracker: AnalyticsTracker,
) {

    operator fun invoke() {
        analyticsTracker.setUserProperties(analyticsUserPropertiesGenerator.properties)
    }
}
