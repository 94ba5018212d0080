/*
 * Lists six fixed note kinds as enum constants, including an UNKNOWN value.
 */
package nl.ns.core.travelplanner.domain.model

enum class NoteType {
    UNKNOWN,
    ATTRIBUTE,
    INFOTEXT,
    REALTIME,
    TICKET,
    HINT,
}
