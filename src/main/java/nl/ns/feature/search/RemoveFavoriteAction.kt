/*
 * Removes the favorite with the stored id through the location repository.
 */
package nl.ns.feature.search

internal class RemoveFavoriteAction(private val model: SearchViewModel, private val id: Long) {
    suspend operator fun invoke() {
        model.locationRepository.removeFavorite(id)
    }
}
