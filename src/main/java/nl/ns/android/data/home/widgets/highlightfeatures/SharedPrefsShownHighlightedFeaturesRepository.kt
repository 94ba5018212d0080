/*
 * Remembers, in a private SharedPreferences file, which highlighted-feature ids have been shown
 * and when highlights were last shown. Every operation is wrapped in a Single or Completable, so
 * preference access happens on subscription, on whatever scheduler the caller subscribes on.
 */
package nl.ns.android.data.home.widgets.highlightfeatures

import android.content.Context
import hirondelle.date4j.DateTime
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Optional
import nl.ns.android.domein.home.widgets.highlightfeatures.ShownHighlightedFeaturesRepository
import java.util.TimeZone

class SharedPrefsShownHighlightedFeaturesRepository(private val context: Context) : ShownHighlightedFeaturesRepository {

    /**
     * Lazy, so the preferences file is only opened on first use.
     */
    private val preferences by lazy {
        context.getSharedPreferences(KEY_HIGHLIGHTED_FEATURES_STORAGE, Context.MODE_PRIVATE)
    }

    override fun getLastHighlightedFeatures(): Single<Optional<DateTime>> =
        Single.fromCallable {
            // -1 marks "never set". Any other stored value, including 0, is turned into a date.
            val millis = preferences.getLong(KEY_LAST_HIGHLIGHTED_DATE, -1L)
            if (millis != -1L) {
                // Read and write both use the device's default time zone, so a stored time maps
                // back to the same local date-time as long as the zone stays unchanged.
                Optional.of(DateTime.forInstant(millis, TimeZone.getDefault()))
            } else {
                Optional.empty()
            }
        }

    override fun isFeatureHighlighted(id: String): Single<Boolean> = Single.fromCallable {
        preferences.getStringSet(KEY_HIGHLIGHTED_FEATURES, emptySet())!!.contains(id)
    }

    override fun markFeatureHighlighted(id: String): Completable = Completable.fromCallable {
        val alreadyHighlighted = preferences.getStringSet(KEY_HIGHLIGHTED_FEATURES, emptySet())!!
        // The set returned by getStringSet must not be modified, so the id is added to a copy.
        // Adding an id that is already present leaves the set unchanged.
        val newSet = alreadyHighlighted.toMutableSet().apply {
            add(id)
        }
        preferences.edit().putStringSet(KEY_HIGHLIGHTED_FEATURES, newSet).apply()
    }

    override fun setLastHighlightedFeatures(date: DateTime): Completable = Completable.fromCallable {
        val millis = date.getMilliseconds(TimeZone.getDefault())
        preferences.edit().putLong(KEY_LAST_HIGHLIGHTED_DATE, millis).apply()
    }

    companion object {
        private const val KEY_HIGHLIGHTED_FEATURES_STORAGE = "KEY_HIGHLIGHTED_FEATURES_STORAGE"
        private const val KEY_HIGHLIGHTED_FEATURES = "KEY_HIGHLIGHTED_FEATURES"
        private const val KEY_LAST_HIGHLIGHTED_DATE = "KEY_LAST_HIGHLIGHTED_DATE"
    }
}
