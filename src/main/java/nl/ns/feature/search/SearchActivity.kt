/*
 * Container activity for location search. The companion's factories encode a search request into
 * intent extras, and onCreate decodes them into the arguments of a new SearchFragment. The extra
 * keys are private to the companion, so the factories are the only way to build a request. The
 * version branches read typed Serializable extras with the newer API, or cast the result of the
 * deprecated one.
 */
package nl.ns.feature.search

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.ns.feature.search.databinding.SearchActivityBinding
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.model.PlaceType

/**
 * Hosts [SearchFragment]; the fragment sets the result (the chosen location) and finishes.
 */
class SearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fragment is only added on first creation. After recreation the fragment manager
        // restores the existing fragment with its state, and adding another would create a
        // duplicate.
        if (savedInstanceState == null) {
            // Each factory sets only the extras it needs. A missing boolean defaults to false and
            // a missing correlation id to null.
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.fragmentContainer.id,
                    SearchFragment.createInstance(
                        placeTypes = getPlaceTypes(),
                        searchType = getSearchType(),
                        correlationId = intent.getStringExtra(EXTRA_CORRELATION_ID),
                        selectionFavoriteLocation = intent.getBooleanExtra(EXTRA_SELECT_FAVORITE_LOCATION, false),
                        filterDutchStations = intent.getBooleanExtra(EXTRA_FILTER_DUTCH_STATIONS, false),
                    ),
                )
                .commit()
        }
    }

    /**
     * Returns null when the extra is absent or holds another type. createSearchLocationIntent may
     * itself store a null search type.
     */
    private fun getSearchType(): SearchType? =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_SEARCH_TYPE, SearchType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_SEARCH_TYPE) as? SearchType
        }

    /**
     * An absent extra gives an empty set. The favorite location factory stores an empty array,
     * which gives the same empty set.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getPlaceTypes(): Set<PlaceType> {
        val array = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_PLACE_TYPES, Array<PlaceType>::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_PLACE_TYPES) as? Array<PlaceType>
        }
        return array?.toSet() ?: emptySet()
    }

    companion object {
        /**
         * Extra keys written by the factories below and read back in onCreate and its helpers; a
         * renamed key must change on both sides.
         */
        private const val EXTRA_PLACE_TYPES = "place-types"
        private const val EXTRA_SEARCH_TYPE = "search-type"
        private const val EXTRA_CORRELATION_ID = "correlation-id"
        private const val EXTRA_SELECT_FAVORITE_LOCATION = "select-favorite-location"
        private const val EXTRA_FILTER_DUTCH_STATIONS = "filter-dutch-stations"

        /**
         * JvmStatic lets Java call this as a static method. JvmOverloads adds overloads that drop
         * the trailing defaults, first filterDutchStations, then also searchType, leaving a
         * (context, placeTypes) form.
         */
        @JvmStatic
        @JvmOverloads
        fun createSearchLocationIntent(
            context: Context,
            searchType: SearchType? = null,
            placeTypes: Set<PlaceType>,
            filterDutchStations: Boolean = false,
        ): Intent = Intent(context, SearchActivity::class.java)
            .putExtra(EXTRA_SEARCH_TYPE, searchType)
            .putExtra(EXTRA_PLACE_TYPES, placeTypes.toTypedArray())
            .putExtra(EXTRA_FILTER_DUTCH_STATIONS, filterDutchStations)

        /**
         * Search for any kind of location; the picked one is saved as a favorite location.
         */
        @JvmStatic
        fun createFavoriteLocationSelectionIntent(context: Context): Intent =
            Intent(context, SearchActivity::class.java)
                .putExtra(EXTRA_PLACE_TYPES, emptyArray<PlaceType>())
                .putExtra(EXTRA_SELECT_FAVORITE_LOCATION, true)

        /**
         * Search for a stop; the result carries the [correlationId] back with the picked stop.
         */
        @JvmStatic
        fun createFavoriteStopSelectionIntent(context: Context, correlationId: String?): Intent =
            Intent(context, SearchActivity::class.java)
                .putExtra(EXTRA_PLACE_TYPES, arrayOf(PlaceType.STOP))
                .putExtra(EXTRA_CORRELATION_ID, correlationId)
    }
}
