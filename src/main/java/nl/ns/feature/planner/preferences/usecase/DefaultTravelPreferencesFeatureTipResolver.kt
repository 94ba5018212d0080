/*
 * Exposes the travel preferences tooltip text as LiveData. Construction sets the text once when
 * the tip should show. Dismissal marks the tip as shown, then clears the text to null so observers
 * hide it.
 */
package nl.ns.feature.planner.preferences.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.tooltip.MarkMivaTecFeatureTipAsShown
import nl.ns.lib.mivatec.domain.tooltip.ShouldShowMivaTecFeatureTip

class DefaultTravelPreferencesFeatureTipResolver(
    shouldShowFeatureTip: ShouldShowMivaTecFeatureTip,
    private val markFeatureTipAsShown: MarkMivaTecFeatureTipAsShown
) : TravelPreferencesFeatureTipResolver {

    private val mutableFeatureTipText = MutableLiveData<ResString?>()
    private val featureTipText: LiveData<ResString?> = mutableFeatureTipText

    override fun getFeatureTipText(): LiveData<ResString?> = featureTipText

    override fun onFeatureTipDismissed() {
        markFeatureTipAsShown()
        mutableFeatureTipText.value = null
    }

    init {
        // This check runs only at construction, so later changes to its answer never reach the
        // text.
        if (shouldShowFeatureTip()) {
            mutableFeatureTipText.value = ResString.ResId(R.string.travel_preferences_tooltip)
        }
    }
}
