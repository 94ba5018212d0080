/*
 * Supplies the highlighted-features widget with a hard-coded list of five features, each with an
 * id, a bundled asset image, a localized title and in most cases a link. getFeatures wraps
 * buildFeatures in a Single, so the list and its string lookups are built again each time a
 * subscriber subscribes rather than once.
 */
package nl.ns.android.data.home.widgets.highlightfeatures

import android.content.Context
import io.reactivex.Single
import nl.ns.android.domein.home.widgets.highlightfeatures.HighlightedFeature
import nl.ns.android.domein.home.widgets.highlightfeatures.HighlightedFeaturesRepository
import nl.ns.framework.localization.Language
import nl.ns.framework.localization.content.R

/**
 * Provides a fixed list of highlighted features, with titles taken from string resources.
 */
class MemoryResourcesHighlightedFeaturesRepository(private val context: Context) : HighlightedFeaturesRepository {

    /**
     * Titles are resolved through context.getString when the list is built, so they follow the
     * locale the context's resources carry at that moment, while ids and URLs stay fixed. The
     * multiple_modalities entry passes no actionUrl.
     */
    private fun buildFeatures() = listOf(
        HighlightedFeature(
            id = "change_language_06_2020",
            imageUrl = "file:///android_asset/highlightedfeatures/language.png",
            title = context.getString(R.string.widget_hightlighted_features_card_language),
            actionUrl = "https://transit.example/settings",
        ),
        HighlightedFeature(
            id = "cardscanner_06_2020",
            imageUrl = "file:///android_asset/highlightedfeatures/cardscanner.png",
            title = context.getString(R.string.widget_hightlighted_features_card_cardscanner),
            actionUrl = "https://transit.example/myaccount",
        ),
        HighlightedFeature(
            id = "multiple_modalities_06_2020",
            imageUrl = "file:///android_asset/highlightedfeatures/doortodoor.png",
            title = context.getString(R.string.widget_hightlighted_features_card_multiple_modalities),
        ),
        HighlightedFeature(
            id = "check_in_out_06_2020",
            imageUrl = "file:///android_asset/highlightedfeatures/checkinout.png",
            title = context.getString(R.string.widget_hightlighted_features_card_check_in_out),
            actionUrl = "https://transit.example/myaccount",
        ),
        HighlightedFeature(
            id = "buy_supplements_06_2020",
            imageUrl = "file:///android_asset/highlightedfeatures/ticketshop.png",
            title = context.getString(R.string.widget_hightlighted_features_card_buy_supplements),
            actionUrl = "https://transit.example/ticketsshop/supplements",
        ),
    )

    /**
     * The lang argument is not used. Language comes only from the context's resources.
     */
    override fun getFeatures(lang: Language): Single<List<HighlightedFeature>> {
        return Single.fromCallable { buildFeatures() }
    }
}
