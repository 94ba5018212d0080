/*
 * Returns a window of trips from the repository's current advice, centred on the selected trip,
 * for display in a pager. The selected trip is found by ctxRecon. If there is no current advice or
 * no match, only the selected trip is returned.
 */
package nl.ns.lib.mivatec.data.usecase

import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.usecase.GetPagerTripsForLastAdvice
import nl.ns.core.travelplanner.domain.model.Trip
import kotlin.math.max
import kotlin.math.min

internal class GetPagerTripsForLastAdviceImpl(private val mivaTecRepository: MivaTecRepository) :
    GetPagerTripsForLastAdvice {
    override suspend fun invoke(selectedTrip: Trip): List<Trip> {
        val trips = mivaTecRepository.currentMivaTec?.trips
        // Only the first match counts if several trips share a ctxRecon.
        val selectedIndex = trips?.indexOfFirst { fetchedTrip ->
            fetchedTrip.ctxRecon == selectedTrip.ctxRecon
        }
        return if (trips != null && selectedIndex != null && selectedIndex != -1) {
            getTripsAroundIndex(trips, selectedIndex)
        } else {
            listOf(selectedTrip)
        }
    }

    private fun getTripsAroundIndex(trips: List<Trip>, selectedIndex: Int): List<Trip> {
        val result = mutableListOf<Trip>()
        val minIndex = 0
        val maxIndex = trips.lastIndex
        // Starts with 3 trips on each side (7 / 2), clamped at the list ends; the loop then widens
        // the other side. Example with 10 trips: index 1 starts at 0..4 and grows to 0..6; index 8
        // starts at 5..9 and grows to 3..9.
        var fromIndex = max(minIndex, selectedIndex - (MAX_PAGER_ITEMS / 2))
        var toIndex = min(maxIndex, selectedIndex + (MAX_PAGER_ITEMS / 2))
        while (((toIndex - fromIndex) + 1) < MAX_PAGER_ITEMS && ((fromIndex > minIndex) || (toIndex < maxIndex))) {
            if (fromIndex > 0 && ((toIndex - fromIndex) + 1) < MAX_PAGER_ITEMS) {
                fromIndex--
            }
            if (toIndex < maxIndex && ((toIndex - fromIndex) + 1) < MAX_PAGER_ITEMS) {
                toIndex++
            }
        }
        result.addAll(
            trips.subList(
                max(minIndex, fromIndex),
                min(maxIndex, toIndex) + 1,
            ),
        )
        return result
    }
}
