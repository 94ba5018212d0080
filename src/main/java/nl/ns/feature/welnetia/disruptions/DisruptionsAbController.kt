package nl.ns.feature.welnetia.disruptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import nl.ns.lib.welnetia.domain.model.FilterSelection

interface DisruptionsAbController {
    /**
     * Null until a count has loaded, and also after a failed load.
     */
    val disruptionsCount: StateFlow<Int?>

    /**
     * Returns a flow telling whether the disruptions should be shown, based on the filterSelection.
     * Emits true if the filterSelection contains only the station filter, or multiple filters.
     */
    fun shouldShowDisruptionsFlow(): StateFlow<Boolean?>

    /**
     * Must be called before shouldShowDisruptionsFlow, which reads the scope and flow stored here.
     */
    fun onResume(
        coroutineScope: CoroutineScope,
        filterSelectionFlow: StateFlow<FilterSelection>,
    )

    fun logOpenDisruptions(source: ABSource)

    enum class ABSource {
        MAP,
        AROUND_ME_LIST,
    }
}
