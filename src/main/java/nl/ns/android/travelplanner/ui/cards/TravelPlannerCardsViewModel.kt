/*
 * Holds the list of dynamic planner cards and publishes it through a StateFlow. Every change goes
 * through the repository under the "dynamicCards" name: adding or removing a card persists the
 * change first, then refresh reloads the stored widgets, filters and sorts them, and pushes the
 * result to cardsFlow. Construction calls refresh once, so observers see the stored cards instead
 * of the initial empty list. Adding and removing a card also log a legacy analytics event.
 */
package nl.ns.android.travelplanner.ui.cards

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.ns.component.widgets.mijnns.configuration.MaximumWidgetsReachedException
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import java.util.UUID

class TravelPlannerCardsViewModel(
    private val repository: WidgetConfigurationRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val featureFlagRepository: FeatureFlagRepository
) : ViewModel() {

    private val widgetConfigurations = mutableListOf<WidgetConfiguration>()
    private val mutableCardsFlow = MutableStateFlow<List<WidgetConfiguration>>(emptyList())
    val cardsFlow: StateFlow<List<WidgetConfiguration>> = mutableCardsFlow.asStateFlow()

    init {
        refresh()
    }

    /**
     * One past the index of the last entry in widgetConfigurations, or 1 when that list is empty;
     * for example, a last index of 3 yields 4.
     */
    private fun nextCardIndex(): Int {
        return (widgetConfigurations.lastOrNull()?.index?.plus(1)) ?: 1
    }

    fun countVisibleWidgets(widgetType: WidgetType): Int {
        return repository.getCount(
            type = widgetType,
            system = "dynamicCards"
        )
    }

    /**
     * Returns null without tracking for types that are not dynamic or not in addableWidgetTypes.
     * The analytics event is sent before persisting, so it is logged even when the repository
     * rejects the card.
     */
    fun handleAddCardClicked(type: WidgetType): WidgetConfiguration? {
        if (!type.isDynamic() || type !in addableWidgetTypes) return null
        analyticsTracker.trackLegacyEvent(
            category = "Widgets",
            action = "addWidget",
            label = type.name,
            value = 0L
        )
        return try {
            // Each new card gets a fresh random UUID as its correlation id.
            val widgetConfiguration = WidgetConfiguration(
                widgetType = type,
                correlationId = UUID.randomUUID().toString(),
                index = nextCardIndex()
            )
            repository.persistWidget(
                configuration = widgetConfiguration,
                name = "dynamicCards"
            )
            refresh()
            widgetConfiguration
        } catch (_: MaximumWidgetsReachedException) {
            // When the widget cannot be added this function returns null
            null
        }
    }

    fun onRemoveCard(widget: WidgetConfiguration) {
        analyticsTracker.trackLegacyEvent(
            category = "Widgets",
            action = "removeWidget",
            label = widget.widgetType?.name ?: "",
            value = 0L
        )
        // Only the type and correlation id are passed on; the index is set to 0 rather than
        // copied.
        repository.removeWidget(
            WidgetConfiguration(
                widgetType = widget.widgetType,
                correlationId = widget.correlationId,
                index = 0
            ),
            "dynamicCards"
        )
        refresh()
    }

    fun refresh() {
        // The null filter runs first, so the later requireNotNull calls cannot throw. sortedBy is
        // stable: TICKET, TRAIN_DETECTION and HIGHLIGHTED_FEATURES get rank 0 and move to the
        // front, while all other cards keep their stored order behind them.
        mutableCardsFlow.value = repository
            .retrieveWidgets("dynamicCards")
            .filter { it.widgetType != null }
            .filter { requireNotNull(it.widgetType).isDynamic() }
            .filterNot {
                // Hide the class switch widget while the RedesignClassChangeBff flag is on
                featureFlagRepository.get(FeatureFlag.SingleValue.RedesignClassChangeBff) &&
                        it.widgetType == WidgetType.CLASS_SWITCH
            }
            .sortedBy { widget -> requireNotNull(widget.widgetType).priorityRank() }
    }

    companion object {
        private val addableWidgetTypes = listOf(
            WidgetType.FAVORITE_STOPS,
            WidgetType.CURRENT_MIJNNS_BALANCE,
            WidgetType.GIVE_FEEDBACK,
            WidgetType.TRANSACTIONS,
            WidgetType.CLASS_SWITCH,
            WidgetType.FLEX_COSTS,
            WidgetType.FAVORITE_LOCATIONS,
            WidgetType.HISTORY,
            WidgetType.NS_GO_ACTIONS,
        )

        private val priorityWidgetTypes =
            listOf(WidgetType.TICKET, WidgetType.TRAIN_DETECTION, WidgetType.HIGHLIGHTED_FEATURES)

        private fun WidgetType.priorityRank() = if (this in priorityWidgetTypes) 0 else 1
    }
}
