/*
 * Stores one boolean in KeyValueStore that decides whether the saved-trip feature tip is shown.
 * get observes the flag and store overwrites it.
 */
package nl.ns.lib.registerjourney.data

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.registerjourney.domain.usecase.ShowSavedTripFeatureTip

class ShowSavedTripFeatureTipImpl(private val keyValueStore: KeyValueStore) : ShowSavedTripFeatureTip {
    override fun get(): Flow<Boolean> {
        // The default is true, so the tip shows until store(false) is called.
        return keyValueStore.flowOf(SHOW_SAVED_TRIP_FEATURE_TIP_KEY, true)
    }

    override fun store(show: Boolean) {
        keyValueStore.setBoolean(SHOW_SAVED_TRIP_FEATURE_TIP_KEY, show)
    }

    companion object {
        const val SHOW_SAVED_TRIP_FEATURE_TIP_KEY = "show_saved_trip_feature_tip_key"
    }
}
