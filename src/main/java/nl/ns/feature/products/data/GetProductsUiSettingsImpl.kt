/*
 * Persists an expanded or collapsed state for each of five product-tab sections in a key-value
 * store and exposes them as one observable settings object. Reads map each section to its stored
 * string through the SettingsKey table, while writes take a settings property name, translate it
 * to the same table entry and store the state's enum name.
 */
package nl.ns.feature.products.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import nl.ns.feature.products.domain.model.ProductsUiSettings
import nl.ns.feature.products.domain.model.SectionState
import nl.ns.feature.products.domain.usecase.GetProductsUiSettings
import nl.ns.framework.storage.KeyValueStore

internal class GetProductsUiSettingsImpl(
    private val keyValueStore: KeyValueStore,
) : GetProductsUiSettings {
    /**
     * Each string is the storage key under which one section's state is saved; changing a string
     * leaves values stored under the old key unread.
     */
    enum class SettingsKey(
        val key: String,
    ) {
        MY_TICKETS("products_tab_my_tickets_section_state"),
        TRAIN_TICKETS("products_tab_train_tickets_section_state"),
        SUPPLEMENTS("products_tab_supplements_section_state"),
        SEASON_TICKETS("products_tab_other_travel_options_section_state"),
        DOOR_TO_DOOR("products_tab_door_to_door_section_state"),
    }

    /**
     * A missing value defaults to EXPANDED, and a stored string matching no SectionState name also
     * falls back to EXPANDED.
     */
    private fun String.getSectionState(): Flow<SectionState> =
        keyValueStore
            .flowOf(this, SectionState.EXPANDED.name)
            .map { value -> SectionState.entries.find { it.name == value } ?: SectionState.EXPANDED }

    /**
     * combine emits only once all five flows have produced a value, then emits a new object
     * whenever any single section changes.
     */
    override fun get(): Flow<ProductsUiSettings> =
        combine(
            SettingsKey.MY_TICKETS.key.getSectionState(),
            SettingsKey.TRAIN_TICKETS.key.getSectionState(),
            SettingsKey.SUPPLEMENTS.key.getSectionState(),
            SettingsKey.SEASON_TICKETS.key.getSectionState(),
            SettingsKey.DOOR_TO_DOOR.key.getSectionState(),
        ) { myTickets, trainTickets, supplements, seasonTickets, doorToDoor ->
            ProductsUiSettings(
                myTicketsSectionState = myTickets,
                trainTicketsSectionState = trainTickets,
                supplementsSectionState = supplements,
                seasonTicketsSectionState = seasonTickets,
                doorToDoorSectionState = doorToDoor,
            )
        }

    override fun store(
        key: String,
        sectionState: SectionState,
    ) {
        // Accepted keys are the ProductsUiSettings property names; any other key throws before
        // anything is written.
        val settingsKey =
            when (key) {
                "myTicketsSectionState" -> SettingsKey.MY_TICKETS
                "trainTicketsSectionState" -> SettingsKey.TRAIN_TICKETS
                "supplementsSectionState" -> SettingsKey.SUPPLEMENTS
                "seasonTicketsSectionState" -> SettingsKey.SEASON_TICKETS
                "doorToDoorSectionState" -> SettingsKey.DOOR_TO_DOOR
                else -> throw IllegalArgumentException("Unknown key: $key")
            }
        // Storing the enum name keeps the value readable by getSectionState's name lookup.
        keyValueStore.setString(settingsKey.key, sectionState.name)
    }
}
