/*
 * Declares suspending load and save of a saved-trips widget; both accept or return null.
 */
package nl.ns.lib.homepage.domain.usecase

import nl.ns.lib.homepage.domain.model.SavedTripsWidget

interface SavedTripsWidgetLocalDataSource {
    suspend fun load(): SavedTripsWidget?
    suspend fun save(widget: SavedTripsWidget?)
}
