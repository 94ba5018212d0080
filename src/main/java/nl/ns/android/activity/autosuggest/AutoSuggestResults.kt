/*
 * Keeps the merged, ranked list of autocomplete suggestions and tells java.util.Observable
 * observers when it changes. add merges new results with the held ones, removes duplicates, scores
 * each entry through applyPriorities and applyPriority, then sorts them with the comparator. The
 * clear and remove methods drop all entries or only those of one Origin. Every change ends in
 * changeNotifyAndClear so observers can re-read the list. The poweredByGoogle view is shared UI
 * state: add and clear hide it, and it is shown again only when a POI gets scored.
 */
package nl.ns.android.activity.autosuggest

import android.view.View
import android.widget.ImageView
import java.util.Observable
import nl.ns.android.activity.autosuggest.provider.LocationDuplicateRemover.distinctLocations
import nl.ns.android.domein.autocomplete.AutoCompleteLocationComparator
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.locations.Station.StationType
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.data.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.Origin
import nl.ns.lib.places.model.PlaceType

class AutoSuggestResults(private val poweredByGoogle: ImageView) :
    Observable() {
    /**
     * Filled only by add and emptied by the clear and remove methods; 20 is just the initial
     * capacity, not a limit.
     */
    val results: MutableList<AutoCompleteLocation> = ArrayList(20)
    private val autoCompleteLocationComparator = AutoCompleteLocationComparator()

    /**
     * Adds penalties on top of the base score from applyPriority. Example: query "park" against
     * the POI "Central Park" 12.7 km away gives base 3. "Park" starts with "park" when case is
     * ignored, so there is no +25. 12.7 truncates to 12, which adds 2, for a final score of 5.
     */
    private fun applyPriorities(
        locations: List<AutoCompleteLocation>,
        searchString: String,
        latLng: LatLng?
    ): List<AutoCompleteLocation> {
        locations.forEach { location ->

            applyPriority(location)
            // Split words contain no spaces, so a query that contains a space never matches and
            // always adds 25.
            if (location.name.split(" ").stream()
                    .noneMatch { string ->
                        string.startsWith(
                            searchString,
                            true
                        )
                    }) {
                // no word in the name starts with the query
                // priority should be lower
                location.score = location.score + 25
            }

            // toInt truncates, so 4.9 km counts as 4 (+0) and 199.9 km as 199 (+3); anything from
            // 200 km up adds 8.
            if (latLng != null && location.hasValidLocation()) {
                // distance rounded to km (non precise) - shorter distance, higher priority
                location.score = location.score + when (latLng.distanceToInKm(
                    LatLng(location.lat, location.lng)
                ).toInt()) {
                    in 0..4 -> 0
                    in 5..9 -> 1
                    in 10..99 -> 2
                    in 100..199 -> 3
                    else -> 8
                }
            }
        }
        return locations
    }

    /**
     * Sets an absolute base score, and later checks overwrite earlier ones. A station's kind
     * replaces its type score, and a recent or my-location entry ends at 2 or 1 whatever its type.
     * Types that fall to an else branch keep the score they already had.
     */
    private fun applyPriority(location: AutoCompleteLocation) {
        when (location.type) {
            PlaceType.POI -> {
                location.score = 3
                // One POI anywhere in the merged list is enough to make the badge visible again
                // after add hid it.
                poweredByGoogle.visibility = View.VISIBLE
            }
            PlaceType.ADDRESS -> location.score = 25
            PlaceType.STOP -> location.score = 20
            PlaceType.CONTACT -> location.score = 15
            PlaceType.STATION_FACILITY -> location.score = 12

            else -> {
                // do nothing
            }
        }
        if (location is StationAutoCompleteLocation) {
            // stations with higher priority
            when (location.station.type) {
                StationType.FACULTATIEF_STATION -> location.score = 11
                StationType.STOPTREIN_STATION -> location.score = 10
                StationType.KNOOPPUNT_STOPTREIN_STATION -> location.score = 9
                StationType.SNELTREIN_STATION -> location.score = 8
                StationType.KNOOPPUNT_SNELTREIN_STATION -> location.score = 7
                StationType.INTERCITY_STATION -> location.score = 6
                StationType.KNOOPPUNT_INTERCITY_STATION -> location.score = 5
                StationType.MEGA_STATION -> location.score = 4
                else -> {
                    // do nothing
                }
            }
        }
        if (location.isRecentLocation) {
            location.score = 2
        }
        if (location.isMyLocation) {
            location.score = 1
        }
    }

    /**
     * setChanged must come first, because Observable.notifyObservers does nothing unless the
     * changed flag is set.
     */
    private fun changeNotifyAndClear() {
        setChanged()
        notifyObservers()
        clearChanged()
    }

    fun add(
        results: List<AutoCompleteLocation>?,
        searchText: String,
        userLocation: LatLng?
    ) {
        // Hidden before scoring so it reappears only if the merged list holds a POI. A null or
        // empty input leaves it hidden and does not touch the list or the observers.
        poweredByGoogle.visibility = View.GONE
        if (!results.isNullOrEmpty()) {
            synchronized(this) {
                // Incoming results come before the held ones in the merge that duplicates are
                // removed from. Held entries are re-scored against the new search text, and
                // distances are measured from UTRECHT when there is no user location.
                val sorted = applyPriorities(
                    (results + this.results).distinctLocations(),
                    searchText,
                    userLocation ?: UTRECHT
                ).sortedWith(
                    autoCompleteLocationComparator
                )
                this.results.clear()
                this.results.addAll(sorted)
            }

            changeNotifyAndClear()
        }
    }

    @Synchronized
    fun clear() {
        synchronized(results) { results.clear() }
        changeNotifyAndClear()
        poweredByGoogle.visibility = View.GONE
    }

    @Synchronized
    operator fun get(position: Int): AutoCompleteLocation {
        return results[position]
    }

    @Synchronized
    fun isEmpty(): Boolean {
        return results.isEmpty()
    }

    @Synchronized
    fun lessThan(threshold: Int): Boolean {
        // Counts only LOCAL-origin entries; REMOTE ones never count toward the threshold.
        return results.filter { location -> location.origin == Origin.LOCAL }.size < threshold
    }

    @Synchronized
    fun removeAutoSuggestResults() {
        // Drops REMOTE entries and notifies observers even when none were removed.
        synchronized(results) { results.removeAll(results.filter { location -> location.origin == Origin.REMOTE }) }
        changeNotifyAndClear()
    }

    @Synchronized
    fun removeImmediateResults() {
        // Drops LOCAL entries and notifies observers even when none were removed.
        synchronized(results) { results.removeAll(results.filter { location -> location.origin == Origin.LOCAL }) }
        changeNotifyAndClear()
    }

    companion object {
        val UTRECHT = LatLng(52.1, 5.1)
    }
}
