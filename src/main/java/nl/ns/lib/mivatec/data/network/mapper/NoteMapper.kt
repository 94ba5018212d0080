/*
 * Converts notes between the network response and domain models, in both directions, including the
 * category, the note type, the link and the style properties. Categories map one to one, and null
 * passes through unchanged. Note types travel over the network as strings, so the domain type is
 * written as a fixed string and parsed back by matching those same strings.
 */
package nl.ns.lib.mivatec.data.network.mapper

import nl.ns.lib.travelplanner.data.network.model.response.CategoryResponse
import nl.ns.lib.travelplanner.data.network.model.response.NoteResponse
import nl.ns.lib.travelplanner.data.network.model.response.toNesProperties
import nl.ns.lib.travelplanner.data.network.model.response.toNesPropertiesResponse
import nl.ns.core.travelplanner.domain.model.Category
import nl.ns.core.travelplanner.domain.model.Note

private fun Category?.toCategoryResponse(): CategoryResponse? =
    when (this) {
        Category.PLATFORM_INFORMATION -> CategoryResponse.PLATFORM_INFORMATION
        Category.OVERCHECK_INSTRUCTION -> CategoryResponse.OVERCHECK_INSTRUCTION
        Category.UNKNOWN -> CategoryResponse.UNKNOWN
        null -> null
    }

private fun CategoryResponse?.toCategory(): Category? =
    when (this) {
        CategoryResponse.PLATFORM_INFORMATION -> Category.PLATFORM_INFORMATION
        CategoryResponse.OVERCHECK_INSTRUCTION -> Category.OVERCHECK_INSTRUCTION
        CategoryResponse.UNKNOWN -> Category.UNKNOWN
        null -> null
    }

/**
 * INFO_TEXT is written as INFOTEXT, without the underscore, which is the string toNoteType
 * accepts. These two functions must be kept in step.
 */
private fun Note.Type.toNoteTypeString(): String =
    when (this) {
        Note.Type.ATTRIBUTE -> "ATTRIBUTE"
        Note.Type.INFO_TEXT -> "INFOTEXT"
        Note.Type.HINT -> "HINT"
        Note.Type.REALTIME -> "REALTIME"
        Note.Type.TICKET -> "TICKET"
    }

/**
 * Any string outside the five known names, including one in a different case, gives null instead
 * of failing.
 */
private fun String.toNoteType(): Note.Type? =
    when (this) {
        "TICKET" -> Note.Type.TICKET
        "ATTRIBUTE" -> Note.Type.ATTRIBUTE
        "REALTIME" -> Note.Type.REALTIME
        "HINT" -> Note.Type.HINT
        "INFOTEXT" -> Note.Type.INFO_TEXT
        else -> null
    }

/**
 * An unknown type string gives a null type. The link and the style properties are mapped only when
 * they are present.
 */
fun NoteResponse.toNote(): Note = Note(
    value = value,
    key = key,
    type = noteType?.toNoteType(),
    routeIdxFrom = routeIdxFrom,
    routeIdxTo = routeIdxTo,
    isPresentationRequired = isPresentationRequired,
    category = category.toCategory(),
    link = link?.toLink(),
    nesProperties = nesProperties?.toNesProperties()
)

/**
 * A known type goes back out as the same string. A type that was unknown on the way in, and so
 * became null, goes out with no type string.
 */
fun Note.toNoteResponse(): NoteResponse = NoteResponse(
    value = value,
    key = key,
    noteType = type?.toNoteTypeString(),
    routeIdxFrom = routeIdxFrom,
    routeIdxTo = routeIdxTo,
    isPresentationRequired = isPresentationRequired,
    category = category.toCategoryResponse(),
    link = link?.toLinkResponse(),
    nesProperties = nesProperties?.toNesPropertiesResponse()
)
