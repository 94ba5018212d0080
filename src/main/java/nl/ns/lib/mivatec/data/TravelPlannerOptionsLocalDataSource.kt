package nl.ns.lib.mivatec.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.mivatec.data.model.StorablePublicTransportationModality

/**
 * Class to store and retrieve additional options for the travel planner.
 */
class TravelPlannerOptionsLocalDataSource(private val keyValueStore: KeyValueStore) {

    /**
     * Retrieves the set of selected public transport modalities.
     *
     * @return Flow of list of [StorablePublicTransportationModality].
     */
    fun getSelectedPublicTransportModalities():
        Flow<List<StorablePublicTransportationModality>> {
        // Results follow the declaration order of the enum entries, not the stored order, and
        // stored codes that match no entry are dropped.
        val allModalities = StorablePublicTransportationModality.entries.toTypedArray()
        // The default is every modality's code, so before anything is stored all modalities count
        // as selected.
        return keyValueStore.flowOf(
            KEY_SELECTED_PUBLIC_TRANSPORT_MODALITIES,
            StorablePublicTransportationModality.entries.map { it.code }.toSet(),
        ).filterNotNull().map { selectedCodes ->
            allModalities.filter { modality -> selectedCodes.contains(modality.code) }
        }
    }

    /**
     * Stores the set of selected public transport modalities.
     *
     * @param modalities The list of [StorablePublicTransportationModality] to store.
     */
    fun storeSelectedPublicTransportModalities(
        modalities: List<StorablePublicTransportationModality>,
    ) {
        // Stored as a set of codes, so duplicate modalities collapse into one and their list order
        // is lost.
        keyValueStore.setStringSet(
            KEY_SELECTED_PUBLIC_TRANSPORT_MODALITIES,
            modalities.map { it.code }.toSet(),
        )
    }

    /**
     * The key is still read and written here despite being marked deprecated.
     */
    private companion object {
        /**
         * Key for storing the selected public transport modalities.
         */
        @Deprecated("Use new key to store the modalities in the new repository.")
        const val KEY_SELECTED_PUBLIC_TRANSPORT_MODALITIES = "key-selected-public-transport-modalities"
    }
}
