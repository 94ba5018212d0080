/*
 * Declares how a screen gets the disruption count and whether to show disruptions, fed by filter
 * selections handed over on resume.
 */
package nl.ns.feature.welnetia.disruptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import nl.ns.lib.welnetia.domain.model.FilterSelection

interface DisruptionsController {
    val disruptionsCount: StateFlow<Int?>
    fun shouldShowDisruptionsFlow(coroutineScope: CoroutineScope): StateFlow<Boolean?>
    fun onResume(
        coroutineScope: CoroutineScope,
        filterSelectionFlow: StateFlow<FilterSelection>,
    )
}
