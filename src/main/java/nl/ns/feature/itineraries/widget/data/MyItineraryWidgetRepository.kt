package nl.ns.feature.itineraries.widget.data

import java.time.Instant
import kotlinx.serialization.json.Json
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.locations.Station

class MyItineraryWidgetRepository(private val keyValueStore: KeyValueStore) {

    companion object {
        const val KEY_LAST_WIDGET_UPDATE = "key_last_widget_update"
        const val KEY_MY_ITINERARY_WIDGETS = "key_my_itinerary_widgets"
        const val UNIQUE_NAME_ANALYTICS = "homescreen_widget_itineraries"
    }

    private fun hasWidgetId(widgetId: Int, itinerary: MyItinerary) = itinerary.widgetId == widgetId

    /**
     * A null id array marks nothing invalid, so syncWidgets then keeps every entry.
     */
    private fun isNotInValidIds(appWidgetIds: IntArray?, itinerary: MyItinerary) =
        appWidgetIds != null && !appWidgetIds.contains(itinerary.widgetId)

    private fun loadItineraries(): List<MyItinerary> {
        // Stored as a set, so identical itineraries collapse into one. The empty default makes a
        // first load return an empty list.
        return keyValueStore.getStringSet(
            KEY_MY_ITINERARY_WIDGETS,
            setOf()
        )!!.map { value ->
            Json.decodeFromString<MyItinerary>(value)
        }
    }

    private fun saveItineraries(myItineraries: List<MyItinerary>) {
        keyValueStore.setStringSet(
            KEY_MY_ITINERARY_WIDGETS,
            myItineraries.map { Json.encodeToString(it) }.toSet()
        )
    }

    fun delete(widgetId: Int) {
        val itineraries = loadItineraries().toMutableList().apply {
            removeIf { hasWidgetId(widgetId, it) }
        }
        saveItineraries(itineraries)
    }

    fun find(widgetId: Int) = loadItineraries().firstOrNull { it.widgetId == widgetId }

    fun save(widgetId: Int, origin: Station, destination: Station) {
        val itineraries = loadItineraries().toMutableList().apply {
            removeIf { hasWidgetId(widgetId, it) }
        }

        // Counts every stored entry. Saving an id again with other stations replaces its earlier
        // entry instead of adding a second one.
        if (itineraries.size >= 6) {
            throw MaximumWidgetsReachedException()
        }

        val itinerary = MyItinerary(widgetId, origin.code.value, destination.code.value)
        itineraries.add(itinerary)
        saveItineraries(itineraries)
    }

    fun setLastUpdated() {
        // Epoch milliseconds.
        keyValueStore.setLong(KEY_LAST_WIDGET_UPDATE, Instant.now().toEpochMilli())
    }

    /**
     * Will remove all widget itineraries that are no longer on the users home screen.
     *
     * @param validWidgetIds All app widget's that exist and are visible to the user on their home screen.
     */
    fun syncWidgets(validWidgetIds: IntArray?) {
        val itineraries = loadItineraries().toMutableList().apply {
            removeIf { isNotInValidIds(validWidgetIds, it) }
        }
        saveItineraries(itineraries)
    }
}
