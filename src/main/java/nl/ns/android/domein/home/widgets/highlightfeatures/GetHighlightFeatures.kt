/*
 * Lists the highlighted features for a language that have not been marked as shown, keeping the
 * repository's order.
 */
package nl.ns.android.domein.home.widgets.highlightfeatures

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Single
import nl.ns.framework.localization.Language

@StabilityInferred(parameters = 1)
class GetHighlightFeatures(
    private val repo: HighlightedFeaturesRepository,
    private val isHighlightedFeatureAlreadyShown: IsHighlightedFeatureAlreadyShown,
) {

    /**
     * Flattens the list, checks each id one at a time with concatMap, drops those already shown,
     * and collects the rest; for features [a, b, c] with b shown, the result is [a, c], or an
     * empty list if every feature was shown.
     */
    operator fun invoke(lang: Language): Single<List<HighlightedFeature>> =
        repo
            .getFeatures(lang)
            .toObservable()
            .flatMapIterable { it }
            .concatMap { feature ->
                isHighlightedFeatureAlreadyShown(feature.id)
                    .toObservable()
                    .filter { highlighted -> !highlighted }
                    .map { feature }
            }
            .toList()
}
