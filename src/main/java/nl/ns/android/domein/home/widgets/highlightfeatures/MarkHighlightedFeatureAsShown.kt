/*
 * Records one feature id as shown, so GetHighlightFeatures will leave it out from then on.
 */
package nl.ns.android.domein.home.widgets.highlightfeatures

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Completable

@StabilityInferred(parameters = 0)
class MarkHighlightedFeatureAsShown(private val repo: ShownHighlightedFeaturesRepository) {

    operator fun invoke(id: String): Completable =
        repo.markFeatureHighlighted(id)
}
