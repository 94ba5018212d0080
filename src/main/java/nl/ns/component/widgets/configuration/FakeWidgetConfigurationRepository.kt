/*
 * Keeps widget configurations in memory, held in one StateFlow as a map from card number or
 * dynamic key to an ordered list. All writes go through persistWidgets, which swaps in a whole new
 * list for one key. The other writers first read the current list, derive a new list and pass it
 * on.
 */
package nl.ns.component.widgets.configuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow as StateFlowMutable
import nl.ns.lib.widgets.domain.WidgetType
import org.jetbrains.annotations.TestOnly

@TestOnly
class FakeWidgetConfigurationRepository : WidgetConfigurationRepository {
    private val widgetsByCard = StateFlowMutable<Map<String, List<WidgetConfiguration>>>(mapOf())

    override fun getCurrentWidgets(cardNumberOrDynamic: String): List<WidgetConfiguration> =
        widgetsByCard.value[cardNumberOrDynamic] ?: listOf()

    /**
     * Emits only when this key's list changes by equality, so writes to other keys produce no new
     * value, and neither does removing an absent widget.
     */
    override fun getWidgets(cardNumberOrDynamic: String): Flow<List<WidgetConfiguration>> =
        widgetsByCard.map { it[cardNumberOrDynamic] ?: listOf() }.distinctUntilChanged()

    override fun getCount(widgetType: WidgetType, cardNumberOrDynamic: String): Int =
        getCurrentWidgets(cardNumberOrDynamic).count { it.widgetType == widgetType }

    /**
     * A widget with no type is never limited and yields true; otherwise its type decides, given
     * how many widgets of that type the key already holds.
     */
    override fun isNotMaximumReached(widgetConfiguration: WidgetConfiguration, cardNumberOrDynamic: String) =
        widgetConfiguration.widgetType?.isNotMaximumReached(
            getCount(widgetConfiguration.widgetType!!, cardNumberOrDynamic)
        ) ?: true

    override fun persistWidget(widgetConfiguration: WidgetConfiguration, cardNumberOrDynamic: String) {
        // The limit is checked before the widget is appended to the end of the list.
        if (!isNotMaximumReached(widgetConfiguration, cardNumberOrDynamic)) {
            throw MaximumWidgetsReachedException("Test!")
        }
        val current = getCurrentWidgets(cardNumberOrDynamic) + widgetConfiguration
        persistWidgets(current, cardNumberOrDynamic)
    }

    override fun persistWidgets(widgets: List<WidgetConfiguration>, cardNumberOrDynamic: String) {
        // update reapplies the function if the map changed meanwhile, and other keys keep their
        // entries.
        widgetsByCard.update { old ->
            old + (cardNumberOrDynamic to widgets)
        }
    }

    override fun removeWidget(toRemove: WidgetConfiguration, cardNumberOrDynamic: String) {
        // Matches by correlationId, so every entry sharing that id is dropped.
        val current = getCurrentWidgets(cardNumberOrDynamic).filter {
            it.correlationId != toRemove.correlationId
        }
        persistWidgets(current, cardNumberOrDynamic)
    }

    override fun removeWidgetType(type: WidgetType, cardNumberOrDynamic: String) {
        val current = getCurrentWidgets(cardNumberOrDynamic).filter {
            it.widgetType != type
        }
        persistWidgets(current, cardNumberOrDynamic)
    }
}
