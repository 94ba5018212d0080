/*
 * A persisted on/off switch that can be read directly or observed as a StateFlow.
 */
package nl.ns.lib.travelassistance.settings

import kotlinx.coroutines.flow.StateFlow

interface TravelAssistanceEnabled {
    var isEnabled: Boolean

    val stream : StateFlow<Boolean>
}
