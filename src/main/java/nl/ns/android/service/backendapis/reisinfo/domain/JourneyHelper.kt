/*
 * Joins the texts of a journey's notes whose key is in LegHelper.TRAIN_PART_MESSAGE_KEYS into one
 * string behind an optional prefix.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import androidx.compose.runtime.internal.StabilityInferred
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.trainjourney.Note

@StabilityInferred(parameters = 1)
object JourneyHelper {
    @JvmStatic
    @JvmOverloads
    fun getTrainPartMessageNotesAsString(journey: Journey, prefix: String = ""): String? {
        val trainPartMessageNotes = getTrainPartMessageNotes(journey)
        // Texts are joined with ", " after the prefix; with no matching note the result is null,
        // not the bare prefix.
        return if (trainPartMessageNotes.isNotEmpty()) prefix + trainPartMessageNotes.joinToString { it.text } else null
    }

    private fun getTrainPartMessageNotes(journey: Journey): List<Note> {
        return journey.notes.filter { it.key in LegHelper.TRAIN_PART_MESSAGE_KEYS }
    }
}
