/*
 * Decides whether to highlight features now by checking the enable switch, a seven-day wait since
 * the last highlight, and whether any unshown features remain.
 */
package nl.ns.android.domein.home.widgets.highlightfeatures

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import hirondelle.date4j.DateTime
import io.reactivex.Single
import nl.ns.framework.localization.Language
import java.util.TimeZone

@StabilityInferred(parameters = 1)
class ShouldHighlightFeatures(
    private val getHighlightFeatures: GetHighlightFeatures,
    private val repository: ShownHighlightedFeaturesRepository,
    private val isHighlightFeaturesEnabled: IsHighlightFeaturesEnabled,
) {

    /**
     * When the widget is disabled, this returns false without reading the repository.
     */
    operator fun invoke(lang: Language): Single<Boolean> {
        return if (!isHighlightFeaturesEnabled.invoke()) {
            Single.just(false)
        } else {
            repository.getLastHighlightedFeatures().flatMap { lastShown ->
                val time = DateTime.now(TimeZone.getDefault()).minusDays(SHOW_ONCE_PER_DAYS)
                // With the cutoff at now minus 7 days, a last highlight 3 days ago is later than
                // the cutoff and gives false. A last highlight 8 days ago, or none stored, leads
                // to fetching the features. Because gt is strict, a time exactly at the cutoff
                // also leads to fetching.
                if (lastShown.isPresent && lastShown.get().gt(time)) {
                    Single.just(false)
                } else {
                    getHighlightFeatures(lang).map { it.isNotEmpty() }
                }
            }
        }
    }

    companion object {

        /**
         * This is the number of days that must pass before features are highlighted again.
         */
        @VisibleForTesting
        const val SHOW_ONCE_PER_DAYS = 7
    }
}
