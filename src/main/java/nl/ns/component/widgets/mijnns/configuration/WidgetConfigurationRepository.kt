/*
 * Keeps ordered widget configurations under string keys in a property store, one JSON array per
 * key. retrieveWidgets is the only read path: it decodes the array, tops up the dynamic list with
 * its PAS and train detection entries, and sorts by index. Every write goes through
 * persistWidgets, which renumbers the indexes and replaces the stored array as a whole.
 * persistWidget checks the per-type limit through getCount before it appends. The removal methods
 * read the list, drop one entry and write the rest back.
 */
package nl.ns.component.widgets.mijnns.configuration

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import nl.ns.framework.storage.PropertyService

/**
 * Stores the widget lists as JSON properties, one list per name: a card number, or
 * [DYNAMIC_WIDGETS] for the widgets that belong to no card.
 */
class WidgetConfigurationRepository(
    private val propertyService: PropertyService,
    private val gson: Gson,
) {

    /**
     * Counts the list as retrieveWidgets returns it, so on the dynamic list the added PAS and
     * train detection entries are counted even if they were never stored.
     */
    fun getCount(type: WidgetType, system: String): Int =
        retrieveWidgets(system).count { it.widgetType == type }

    /**
     * A configuration without a type counts as having reached its maximum.
     */
    fun isNotMaximumReached(configuration: WidgetConfiguration, name: String): Boolean {
        // Without a type there is no limit to check against, so this returns false and
        // persistWidget throws.
        val type = configuration.widgetType ?: return false
        // How many widgets of a type are allowed is decided by WidgetType, given the current count
        // for this name.
        return type.isNotMaximumReached(getCount(type, name))
    }

    @Throws(MaximumWidgetsReachedException::class)
    fun persistWidget(configuration: WidgetConfiguration, name: String) {
        // The list is read before the limit check, and the check reads it again through getCount.
        val widgets = retrieveWidgets(name)
        if (!isNotMaximumReached(configuration, name)) {
            throw MaximumWidgetsReachedException("Maximum widgets of type ${configuration.widgetType} reached.")
        }
        // The new widget goes at the end. persistWidgets then gives it the last index: three
        // stored widgets mean it gets index 3.
        persistWidgets(widgets + configuration, name)
    }

    /**
     * Each index is rewritten to the position in [widgets], so the stored order is the list order.
     */
    fun persistWidgets(widgets: List<WidgetConfiguration>, name: String) {
        // This sets the index on the caller's own objects, so their index fields change as well as
        // the stored JSON.
        widgets.forEachIndexed { index, widget -> widget.index = index }
        propertyService.createOrUpdateProperty(name, gson.toJson(widgets))
    }

    /**
     * Removes the widget with the same correlation id; nothing is stored when none matches.
     */
    fun removeWidget(configuration: WidgetConfiguration, name: String) {
        val widgets = retrieveWidgets(name)
        // Only the first match by correlation id is removed. The minus call drops the first
        // element equal to the match, which is the match itself.
        widgets.firstOrNull { it.correlationId == configuration.correlationId }?.let {
            persistWidgets(widgets - it, name)
        }
    }

    /**
     * Removes only the first widget of [type].
     */
    fun removeWidgetType(type: WidgetType, name: String) {
        val widgets = retrieveWidgets(name)
        // Any later widgets of the same type stay. Calling this once per widget removes them one
        // at a time.
        widgets.firstOrNull { it.widgetType == type }?.let {
            persistWidgets(widgets - it, name)
        }
    }

    /**
     * A null name or no stored value gives an empty list. The dynamic list always holds the PAS and
     * train detection widgets; added ones get index 0 and are stored with the next persist.
     */
    fun retrieveWidgets(name: String?): List<WidgetConfiguration> {
        // The defaults below are added only once a stored value exists. A name that was never
        // persisted gives an empty list, even for the dynamic list.
        if (name == null) return emptyList()
        val json = propertyService.getStringProperty(name)
        if (json.isNullOrEmpty()) return emptyList()

        val widgets: MutableList<WidgetConfiguration> =
            gson.fromJson(json, object : TypeToken<ArrayList<WidgetConfiguration>>() {}.type)
        if (name == DYNAMIC_WIDGETS) {
            listOf(WidgetType.PAS, WidgetType.TRAIN_DETECTION).forEach { type ->
                if (widgets.none { it.widgetType == type }) {
                    // Each added entry gets a fresh random correlation id on every read until a
                    // persist stores it, so its id is not stable before then.
                    widgets += WidgetConfiguration(type, UUID.randomUUID().toString(), 0)
                }
            }
        }
        // sortedBy is stable, so entries with equal indexes keep their list order. Stored A(0) and
        // B(1) plus an added PAS(0) sort to A, PAS, B.
        return widgets.sortedBy { it.index }
    }

    companion object {
        /**
         * This is also the property key the dynamic list is stored under, so changing it leaves
         * lists already stored under the old key unread.
         */
        const val DYNAMIC_WIDGETS = "dynamicCards"
    }
}
