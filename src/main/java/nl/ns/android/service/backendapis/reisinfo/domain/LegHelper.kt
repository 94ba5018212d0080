package nl.ns.android.service.backendapis.reisinfo.domain

/**
 * Helper object for handling leg data.
 */
object LegHelper {

    /**
     * Note keys that mark where part of a train splits off; notes with other keys are ignored.
     */
    val TRAIN_PART_MESSAGE_KEYS = listOf(
        "TRAIN_PART_ENDS_AT",
        "TRAIN_PARTS_END_AT",
        "REAR_PART_ENDS_HERE",
    )

    private fun getTrainPartMessageNotes(leg: Leg): List<Note> = mutableListOf<Note>().apply {
        leg.notes.forEach { note ->
            if (note.key in TRAIN_PART_MESSAGE_KEYS) {
                add(note)
            }
        }
    }

    /**
     * Joins the train part notes of the leg, or returns null when there are none.
     */
    @JvmStatic
    @JvmOverloads
    fun getTrainPartMessageNotesAsString(leg: Leg, prefix: String = "") =
        with(getTrainPartMessageNotes(leg)) {
            if (isEmpty()) {
                null
            } else {
                // Notes are joined with ", " in leg order, and a note without a value adds an
                // empty entry, for example "A, , B".
                prefix + joinToString(transform = { it.value ?: "" })
            }
        }

    @JvmStatic
    fun hasTrainPartMessages(leg: Leg) = getTrainPartMessageNotes(leg).isNotEmpty()

    /**
     * True when the leg starts or ends in the Netherlands (country code "NL").
     */
    @JvmStatic
    fun isDutchOriginaOrDestination(leg: Leg) =
        "NL".equals(leg.origin.countryCode, ignoreCase = true) || "NL".equals(leg.destination.countryCode, ignoreCase = true)
}
