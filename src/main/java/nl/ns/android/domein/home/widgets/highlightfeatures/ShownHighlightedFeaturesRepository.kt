/*
 * Stores two kinds of state for highlighted features: a shown flag for each feature id and a
 * single timestamp for the last highlight.
 */
package nl.ns.android.domein.home.widgets.highlightfeatures

import hirondelle.date4j.DateTime
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Optional

interface ShownHighlightedFeaturesRepository {
    fun isFeatureHighlighted(id: String): Single<Boolean>

    fun markFeatureHighlighted(id: String): Completable

    /**
     * ShouldHighlightFeatures treats an empty Optional as never highlighted.
     */
    fun getLastHighlightedFeatures(): Single<Optional<DateTime>>

    fun setLastHighlightedFeatures(date: DateTime): Completable
}
