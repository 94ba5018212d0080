/*
 * Sample notes for tests and previews. One all-null base note is the root, and every other fixture
 * is derived from it with data class copy. Helper functions wrap strings into lists of note
 * groups, where each inner list is one group.
 */
@file:JvmName("NoteKt")

package nl.ns.lib.travelplanner.domain.model

import nl.ns.framework.nessiex.api.NesProperties

val TEST_NOTE: Note = Note(
    value = null,
    key = null,
    type = null,
    category = null,
    isPresentationRequired = false,
    link = null,
    nesProperties = null,
    routeIdxFrom = null,
    routeIdxTo = null,
)
/**
 * Copies the base and changes only the presentation flag; the supplement, reservation and travel
 * assistance fixtures build on this one.
 */
val TEST_NOTE_PRESENTABLE: Note = TEST_NOTE.copy(isPresentationRequired = true)
val TEST_NOTE_SUPPLEMENT: Note = TEST_NOTE_PRESENTABLE.copy(
    key = Note.KEY_SUPPLEMENT_TYPE,
    type = Note.Type.TICKET,
    value = "Supplement",
    link = Link(url = "/toeslag-ice"),
)
val TEST_NOTE_RESERVATION_REQUIRED: Note = TEST_NOTE_PRESENTABLE.copy(
    key = Note.KEY_RESERVATION_REQUIRED,
    type = Note.Type.ATTRIBUTE,
    value = "Reservation required",
)
/**
 * Built from the base note rather than the presentable one, so this note and the generic note keep
 * the presentation flag false.
 */
val TEST_NOTE_CHECK_OUT_CHECK_IN: Note = TEST_NOTE.copy(
    key = Note.KEY_CHECK_OUT_IN,
    value = "Check out NS and check in Blauwnet",
)
val TEST_NOTE_TRAVEL_ASSISTANCE: Note =
    TEST_NOTE_PRESENTABLE.copy(
        value = "Omdat bij uw gekozen hulpmiddel een brug nodig is, is assistentie vereist.",
        key = Note.KEY_TRAVEL_ASSISTANCE,
    )
val TEST_NOTE_GENERIC: Note =
    TEST_NOTE.copy(
        value = "Belbus: U dient minimaal een uur voor vertrek te reserververen via het gratis nummer 0800 2802803",
        key = "generic_string_message",
        type = Note.Type.INFO_TEXT
    )

/**
 * Maps each value to its own one-note group, so ("A", "B") yields [[A], [B]], and no values give
 * an empty list.
 */
fun TestProductNotes(vararg noteValues: String): List<List<Note>> {
    return noteValues.map {
        listOf(TEST_NOTE_PRESENTABLE.copy(value = it))
    }
}

fun TestProductNotesCanceled(vararg noteValues: String): List<List<Note>> {
    return noteValues.map {
        listOf(TEST_NOTE_PRESENTABLE.copy(
            nesProperties = NesProperties(color = "text-subtle"),
            value = it)
        )
    }
}

/**
 * Passes three values to the helper above, giving three groups: name, direction prefixed with
 * "to", and a stop count phrase.
 */
fun TestSimpleProductNotes(
    productName: String = "NS Intercity",
    direction: String = "Utrecht Centraal",
    stops: Int = 4
): List<List<Note>> {
    return TestProductNotes(
        productName,
        "to $direction",
        when (stops) {
            // 0 and 1 get fixed wording; any other count, such as 4, becomes "4 intermediate
            // stops".
            0 -> "No intermediate stops"
            1 -> "1 intermediate stop"
            else -> "$stops intermediate stops"
        }
    )
}

/**
 * Yields two groups; the second pairs the direction with a "(Canceled)" note in its own alert
 * color.
 */
fun TestTrainNotesCanceled(
    productName: String = "NS Intercity",
    direction: String = "Utrecht Centraal",
): List<List<Note>> =
    listOf(
        listOf(TEST_NOTE.copy(
            value = productName,
            isPresentationRequired = true,
            nesProperties = NesProperties(color = "text-subtle"),
        )),
        listOf(TEST_NOTE.copy(
            value = "to $direction",
            isPresentationRequired = true,
            nesProperties = NesProperties(color = "text-subtle"),
        ), TEST_NOTE.copy(
            value = "(Canceled)",
            isPresentationRequired = true,
            nesProperties = NesProperties(color = "text-alert-contrast"),
        )),
    )
