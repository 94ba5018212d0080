/*
 * Lists the kinds a Message can carry; Message.type may also be null.
 */
package nl.ns.core.travelplanner.domain.model

/**
 * Entry order gives ordinal values; reordering changes any ordinal-based handling.
 */
enum class MessageType {
    DISRUPTION,
    MAINTENANCE,
    SHORTENED
}
