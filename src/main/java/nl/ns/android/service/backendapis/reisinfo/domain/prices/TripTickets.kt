/*
 * Collects a trip's buyable product notes, from the trip itself and from its legs.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.prices

import nl.ns.android.service.backendapis.reisinfo.domain.Note
import nl.ns.android.service.backendapis.reisinfo.domain.Trip

object TripTickets {
    fun getAllProductsToBuyFromTrip(trip: Trip): List<Note> {
        val tripNotes = trip.notes
        val legNotes = trip.legs.flatMap {
            val legNotesWithLeg = it.notes
            // Each leg note is tagged with its own leg here, as a side effect that changes the
            // trip's note objects.
            legNotesWithLeg.forEach { note ->
                note.setLeg(it)
            }
            legNotesWithLeg
        }
        // union builds a set: trip notes come first, then leg notes, and any note equal to an
        // earlier one is dropped.
        val combinedNotes = tripNotes.union(legNotes)
        return combinedNotes.filter { note -> note.canBuyProduct() }
    }

    fun getFirstSupplementTicket(trip: Trip): Note? {
        // Returns the first buyable supplement note in that same order, or null.
        return getAllProductsToBuyFromTrip(trip).firstOrNull { it.isSupplement }
    }
}
