/*
 * Backs the travel assistance on/off switch with a key-value store and exposes it as a StateFlow
 * kept hot in the given scope.
 */
package nl.ns.lib.travelassistance.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import nl.ns.framework.storage.KeyValueStore

private const val KEY_ENABLED = "use_enable"

class TravelAssistanceEnabledImpl(
    private val keyValueStore: KeyValueStore,
    coroutineScope: CoroutineScope
) : TravelAssistanceEnabled {

    /**
     * Eager sharing starts collecting at construction, so the value stays current; it reads false
     * until the store emits.
     */
    private val enabledFlow = keyValueStore.flowOf(KEY_ENABLED, false)
        .stateIn(coroutineScope, SharingStarted.Eagerly, false)

    override val stream : StateFlow<Boolean> = enabledFlow

    /**
     * The setter only writes to the store, and the getter reads the StateFlow, so a write shows up
     * only after the store's flow emits it.
     */
    override var isEnabled: Boolean
        get() = stream.value
        set(value) {
            keyValueStore.setBoolean(KEY_ENABLED, value)
        }

}
