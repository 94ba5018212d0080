/*
 * Exposes the travel preferences tooltip text as LiveData; it is set at construction when
 * shouldShowFeatureTip returns true, and cleared on dismissal after the tip is recorded as shown.
 */
package nl.ns.component.planner.tooltips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.tooltip.MarkMivaTecFeatureTipAsShown
import nl.ns.lib.mivatec.domain.tooltip.ShouldShowMivaTecFeatureTip

public class DefaultTravelPreferencesFeatureTipResolver(
    shouldShowFeatureTip: ShouldShowMivaTecFeatureTip,
    private val markFeatureTipAsShown: MarkMivaTecFeatureTipAsShown,
) : TravelPreferencesFeatureTipResolver {

    private val mutableFeatureTipText = MutableLiveData<ResString?>()
    override val featureTipText: LiveData<ResString?> = mutableFeatureTipText

    /**
     * The check runs once per instance, and setting value must happen on the main thread, so
     * construct it there.
     */
    init {
        if (shouldShowFeatureTip()) {
            mutableFeatureTipText.value = ResString.ResId(R.string.travel_preferences_tooltip)
        }
    }

    override fun onFeatureTipDismissed() {
        markFeatureTipAsShown()
        // Clearing to null removes the tip for current observers.
        mutableFeatureTipText.value = null
    }
}
