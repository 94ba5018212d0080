/*
 * Stores the current time in the default time zone as the moment features were last highlighted.
 */
package nl.ns.android.domein.home.widgets.highlightfeatures

import androidx.compose.runtime.internal.StabilityInferred
import hirondelle.date4j.DateTime
import io.reactivex.Completable
import java.util.TimeZone

@StabilityInferred(parameters = 0)
class SetFeaturesHighlighted(
    private val repository: ShownHighlightedFeaturesRepository,
) {

    /**
     * ShouldHighlightFeatures compares against this value for its seven-day wait.
     */
    operator fun invoke(): Completable =
        repository
            .setLastHighlightedFeatures(DateTime.now(TimeZone.getDefault()))
}
