/*
 * Tells whether one feature id has already been shown, as reported by the shown-features
 * repository.
 */
package nl.ns.android.domein.home.widgets.highlightfeatures

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Single

@StabilityInferred(parameters = 0)
class IsHighlightedFeatureAlreadyShown(private val repo: ShownHighlightedFeaturesRepository) {

    operator fun invoke(id: String): Single<Boolean> =
        repo.isFeatureHighlighted(id)
}
