/*
 * Builds shared sample notes and messages by copying one all-null base note. The helpers turn
 * plain strings into lists of single-note groups, the shape that product notes use. Other sample
 * files copy these values rather than building notes from scratch.
 */
@file:JvmName("NoteKt")

package nl.ns.core.travelplanner.domain.model

import nl.ns.framework.nessiex.api.NesProperties

/**
 * The base note: every nullable field is null and presentation is off. The other samples copy it,
 * so they only set what differs.
 */
val TEST_NOTE: Note = Note(
    value = null,
    key = null,
    type = null,
    routeIdxFrom = null,
    routeIdxTo = null,
    isPresentationRequired = false,
    category = null,
    link = null,
    nesProperties = null,
)

val TEST_NOTE_PRESENTABLE: Note = TEST_NOTE.copy(isPresentationRequired = true)

/**
 * Pairs a text value with KEY_TRAVEL_ASSISTANCE on a presentable note.
 */
val TEST_NOTE_TRAVEL_ASSISTANCE: Note = TEST_NOTE_PRESENTABLE.copy(
    value = "Assistance is required because your chosen aid needs a ramp.",
    key = Note.KEY_TRAVEL_ASSISTANCE,
)

/**
 * Uses type INFO_TEXT, so isInfoText returns true for this note.
 */
val TEST_NOTE_GENERIC: Note = TEST_NOTE.copy(
    value = "Call bus: reserve at least one hour before departure.",
    key = "generic_string_message",
    type = Note.Type.INFO_TEXT,
)

/**
 * One presentable note group per value.
 */
fun TestProductNotes(vararg noteValues: String): List<List<Note>> =
    noteValues.map { listOf(TEST_NOTE_PRESENTABLE.copy(value = it)) }

/**
 * Like TestProductNotes, but every note also gets the "text-subtle" color.
 */
fun TestProductNotesCanceled(vararg noteValues: String): List<List<Note>> =
    noteValues.map {
        listOf(TEST_NOTE_PRESENTABLE.copy(value = it, nesProperties = NesProperties(color = "text-subtle")))
    }

/**
 * The defaults give three groups: "Intercity", "to Utrecht Centraal" and "4 intermediate stops".
 */
fun TestSimpleProductNotes(
    productName: String = "Intercity",
    direction: String = "Utrecht Centraal",
    stops: Int = 4,
): List<List<Note>> = TestProductNotes(
    productName,
    "to $direction",
    when (stops) {
        0 -> "No intermediate stops"
        // Only 0 and 1 get their own wording; a negative count falls into else, giving "-1
        // intermediate stops".
        1 -> "1 intermediate stop"
        else -> "$stops intermediate stops"
    }
)

/**
 * Returns two groups. The second holds the direction and "(Canceled)", each with its own color.
 */
fun TestTrainNotesCanceled(
    productName: String = "Intercity",
    direction: String = "Utrecht Centraal",
): List<List<Note>> = listOf(
    listOf(TEST_NOTE_PRESENTABLE.copy(value = productName, nesProperties = NesProperties(color = "text-subtle"))),
    listOf(
        TEST_NOTE_PRESENTABLE.copy(value = "to $direction", nesProperties = NesProperties(color = "text-subtle")),
        TEST_NOTE_PRESENTABLE.copy(value = "(Canceled)", nesProperties = NesProperties(color = "text-alert-contrast")),
    ),
)

/**
 * TEST_TRIP_MAINTENANCE copies this message with another type and text.
 */
val TEST_MESSAGE = Message(
    externalId = "1",
    type = MessageType.DISRUPTION,
    style = null,
    text = "Disruption",
)

/**
 * Type OTHER, so a trip using it does not get the cancelled color.
 */
val TEST_PRIMARY_MESSAGE = PrimaryMessage(
    title = "Primary message",
    style = null,
    message = null,
    type = PrimaryMessage.Type.OTHER,
)

val TEST_TRANSFER_MESSAGE = TransferMessage(
    message = "Transfer message",
    accessibilityMessage = "Transfer message",
)

val TEST_SHARED_MODALITY_OV_BIKE = SharedModality(
    name = "OV-fiets",
    planIcon = "ov-fiets",
)

val TEST_LEG_DURATION = LegDuration(
    label = "24 min.",
    accessibilityLabel = "24 minutes",
    nesProperties = NesProperties(color = "text-body"),
)

val TEST_CTX_RECON = CtxRecon("Test!")
