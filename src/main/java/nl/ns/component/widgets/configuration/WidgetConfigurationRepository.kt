/*
 * Declares per-key storage of widget configurations: reads as a snapshot or as a Flow, and writes
 * that add, replace or remove widgets.
 */
package nl.ns.component.widgets.configuration

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.widgets.domain.WidgetType

interface WidgetConfigurationRepository {

    fun getCurrentWidgets(cardNumberOrDynamic: String): List<WidgetConfiguration>

    fun getCount(widgetType: WidgetType, cardNumberOrDynamic: String): Int

    /**
     * @param cardNumberOrDynamic can be cardnumber for transport cards, or DYNAMIC_WIDGETS for the rest.
     */
    fun getWidgets(cardNumberOrDynamic: String): Flow<List<WidgetConfiguration>>

    fun isNotMaximumReached(widgetConfiguration: WidgetConfiguration, cardNumberOrDynamic: String): Boolean

    /**
     * Callers can avoid the exception by first calling isNotMaximumReached with the same key.
     */
    @Throws(MaximumWidgetsReachedException::class)
    fun persistWidget(widgetConfiguration: WidgetConfiguration, cardNumberOrDynamic: String)

    fun persistWidgets(widgets: List<WidgetConfiguration>, cardNumberOrDynamic: String)

    fun removeWidget(toRemove: WidgetConfiguration, cardNumberOrDynamic: String)

    fun removeWidgetType(type: WidgetType, cardNumberOrDynamic: String)

    companion object {
        // The key that TicketCardHelper uses for ticket cards.
        const val DYNAMIC_WIDGETS = "dynamicCards"
    }
}
