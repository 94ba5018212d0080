/*
 * Exposes the stored dynamic widgets as a state flow of visible cards, and writes additions and
 * removals straight to the repository. cardsFlow is derived from the repository's widget stream
 * and never kept locally. So handleAddCardClicked and onRemoveCard never touch it, and the changed
 * list arrives back through the stream.
 */
package nl.ns.feature.planner.home.components.widget.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.widgets.configuration.MaximumWidgetsReachedException
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository.Companion.DYNAMIC_WIDGETS
import nl.ns.lib.widgets.domain.WidgetType

/**
 * The dynamic cards of the home screen, kept in the widget repository: the list follows every
 * stored change, so adding or removing a card (here or from a card's own menu) updates it.
 */
class TravelPlannerCardsViewModel(
    private val repository: WidgetConfigurationRepository,
) : ViewModel() {

    /**
     * Eagerly starts collecting when the view model is built and keeps collecting until
     * viewModelScope is cancelled; readers see an empty list until the repository first emits.
     */
    val cardsFlow: StateFlow<List<WidgetConfiguration>> = repository.getWidgets(DYNAMIC_WIDGETS)
        .map { widgets -> widgets.toVisibleCards() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Reads the count from the repository, so toVisibleCards does not filter it.
     */
    fun countVisibleWidgets(widgetType: WidgetType): Int = repository.getCount(widgetType, DYNAMIC_WIDGETS)

    /**
     * Stores a new card of the given type at the end of the list; a type that is not dynamic, or
     * whose maximum is reached, adds nothing.
     */
    fun handleAddCardClicked(type: WidgetType) {
        if (!type.isDynamic()) return
        try {
            // The third argument is the number of dynamic widgets stored now, for example 3 when
            // three are stored; the random UUID keeps two cards of the same type apart.
            repository.persistWidget(
                WidgetConfiguration(type, UUID.randomUUID().toString(), repository.getCurrentWidgets(DYNAMIC_WIDGETS).size),
                DYNAMIC_WIDGETS,
            )
        } catch (_: MaximumWidgetsReachedException) {
            // The add menu only offers types below their maximum; a second tap on a stale menu lands here.
        }
    }

    fun onRemoveCard(widget: WidgetConfiguration) {
        repository.removeWidget(widget, DYNAMIC_WIDGETS)
    }

    companion object {
        /**
         * sortedBy is stable, so the priority cards also keep their stored order among themselves:
         * stored [other A, train detection D, ticket T, other B] becomes [D, T, A, B].
         */
        private val priorityWidgetTypes = listOf(WidgetType.TICKET, WidgetType.TRAIN_DETECTION)

        /**
         * Drops cards without a type or of a type that is not dynamic; tickets and train detection go
         * first, the others keep their stored order.
         */
        internal fun List<WidgetConfiguration>.toVisibleCards(): List<WidgetConfiguration> =
            filter { it.widgetType?.isDynamic() == true }
                .sortedBy { if (it.widgetType in priorityWidgetTypes) 0 else 1 }
    }
}
