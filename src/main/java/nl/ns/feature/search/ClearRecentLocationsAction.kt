/*
 * Clears all recent locations through the view model's location repository whenever it is invoked.
 */
package nl.ns.feature.search

internal class ClearRecentLocationsAction(private val model: SearchViewModel) {
    suspend operator fun invoke() {
        model.locationRepository.removeAllRecentLocations()
    }
}
