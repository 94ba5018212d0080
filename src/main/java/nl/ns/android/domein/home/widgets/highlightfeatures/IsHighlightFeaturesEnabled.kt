/*
 * Decides whether the highlight-features widget may appear at all by combining a stored preference
 * with a runtime feature flag.
 */
package nl.ns.android.domein.home.widgets.highlightfeatures

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.android.util.Preferences
import nl.ns.lib.featuretoggle.domain.FeatureFlag

@StabilityInferred(parameters = 1)
class IsHighlightFeaturesEnabled {

    operator fun invoke(): Boolean {
        // Both must be true; when the preference is off, the flag is never checked.
        return Preferences.isHighlightFeaturesWidgetEnabled() && RuntimeBehavior.isFeatureEnabled(
            FeatureFlag.SingleValue.HighlightFeaturesWidget,
        )
    }
}
