/*
 * Provides the highlighted features available for a given language as a single result.
 */
package nl.ns.android.domein.home.widgets.highlightfeatures

import io.reactivex.Single
import nl.ns.framework.localization.Language

interface HighlightedFeaturesRepository {
    fun getFeatures(lang: Language): Single<List<HighlightedFeature>>
}
