/*
 * Keeps each card's widget list as a JSON string in the property store, with the card number or
 * dynamic key as the property key. Every read re-parses the stored JSON through getCurrentWidgets,
 * and every write goes through persistWidgets. persistWidgets rewrites the indices, stores the
 * JSON and then fires refreshTrigger. The Flow from getWidgets re-reads on each trigger, so writes
 * and observed lists stay in step.
 */
package nl.ns.component.widgets.configuration

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.ns.framework.storage.PropertyService
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.widgets.domain.WidgetType

public class DefaultWidgetConfigurationRepository(
    private val propertyService: PropertyService,
    private val gson: Gson,
) : WidgetConfigurationRepository {

    /**
     * Fired after each write so every getWidgets collector re-reads the store.
     */
    private val refreshTrigger = RefreshTriggerFlow()

    private fun List<WidgetConfiguration>.getCount(widgetType: WidgetType): Int {
        return count { it.widgetType == widgetType }
    }

    private fun List<WidgetConfiguration>.contains(widgetType: WidgetType): Boolean {
        return any { it.widgetType == widgetType }
    }

    override fun getCount(widgetType: WidgetType, cardNumberOrDynamic: String): Int =
        getCurrentWidgets(cardNumberOrDynamic).getCount(widgetType)

    override fun getCurrentWidgets(cardNumberOrDynamic: String): List<WidgetConfiguration> {
        val currentConfigurationJson =
            propertyService.getStringProperty(cardNumberOrDynamic)
        // A null or empty property yields an empty mutable list, so the defaults below can still
        // be appended.
        val widgets = if (!currentConfigurationJson.isNullOrEmpty()) {
            gson.fromJson<ArrayList<WidgetConfiguration>>(
                currentConfigurationJson,
                object : TypeToken<ArrayList<WidgetConfiguration>>() {}.type,
            )
        } else {
            mutableListOf()
        }

        // The dynamic cards always contain the following widgets
        if (cardNumberOrDynamic == "dynamicCards") {
            // These defaults get index 0 and a new random correlationId on each read, and they are
            // not stored here. The stable sort below places them after any stored widget with
            // index 0. For example, stored [A(0), B(1)] reads as [A, PAS, TIPS_AND_TRICKS,
            // TRAIN_DETECTION, B].
            if (widgets.contains(WidgetType.PAS).not()) {
                widgets += WidgetConfiguration(
                    WidgetType.PAS,
                    UUID.randomUUID().toString(),
                    0,
                )
            }
            if (widgets.contains(WidgetType.TIPS_AND_TRICKS).not()) {
                widgets += WidgetConfiguration(
                    WidgetType.TIPS_AND_TRICKS,
                    UUID.randomUUID().toString(),
                    0,
                )
            }
            if (widgets.contains(WidgetType.TRAIN_DETECTION).not()) {
                widgets += WidgetConfiguration(
                    WidgetType.TRAIN_DETECTION,
                    UUID.randomUUID().toString(),
                    0,
                )
            }
        }

        return widgets.sortedBy { it.index }.toList()
    }

    /**
     * Each refresh re-reads and re-parses the store, and consecutive equal lists are dropped.
     */
    override fun getWidgets(cardNumberOrDynamic: String): Flow<List<WidgetConfiguration>> =
        refreshTrigger.map { getCurrentWidgets(cardNumberOrDynamic) }.distinctUntilChanged()

    override fun isNotMaximumReached(
        widgetConfiguration: WidgetConfiguration,
        cardNumberOrDynamic: String,
    ): Boolean {
        // A widget without a type never counts as allowed.
        if (widgetConfiguration.widgetType == null) return false
        val widgetType = requireNotNull(widgetConfiguration.widgetType)
        return widgetType.isNotMaximumReached(getCurrentWidgets(cardNumberOrDynamic).getCount(widgetType))
    }

    override fun persistWidget(widgetConfiguration: WidgetConfiguration, cardNumberOrDynamic: String) {
        val type = widgetConfiguration.widgetType ?: throw IllegalArgumentException("Cannot persist widget without a type")
        val currentWidgets = getCurrentWidgets(cardNumberOrDynamic)
        // The count includes any injected dynamic defaults, and the new widget is appended at the
        // end.
        type.isNotMaximumReached(currentWidgets.getCount(type)).let {
            if (it) {
                persistWidgets(currentWidgets + widgetConfiguration, cardNumberOrDynamic)
            } else {
                throw MaximumWidgetsReachedException("Maximum widgets of type $type reached.")
            }
        }
    }

    override fun persistWidgets(widgets: List<WidgetConfiguration>, cardNumberOrDynamic: String) {
        // Each index is reset to the position indexOf finds, so [X(5), Y(2)] is stored as X=0,
        // Y=1. This mutates the passed objects.
        widgets.forEach { it.index = widgets.indexOf(it) }
        val json = gson.toJson(widgets)
        propertyService.createOrUpdateProperty(cardNumberOrDynamic, json)
        // Refresh only after writing, so collectors read the new JSON.
        refreshTrigger.refresh()
    }

    override fun removeWidget(toRemove: WidgetConfiguration, cardNumberOrDynamic: String) {
        val currentWidgets = getCurrentWidgets(cardNumberOrDynamic)
        // Matching is by correlationId, and if nothing matches, nothing is written or refreshed.
        currentWidgets.find { it.correlationId == toRemove.correlationId }?.let {
            persistWidgets(currentWidgets - it, cardNumberOrDynamic)
        }
    }

    override fun removeWidgetType(type: WidgetType, cardNumberOrDynamic: String) {
        val currentWidgets = getCurrentWidgets(cardNumberOrDynamic)
        // Only the first widget of the type is removed.
        currentWidgets.find { it.widgetType == type }?.let {
            persistWidgets(currentWidgets - it, cardNumberOrDynamic)
        }
    }
}
