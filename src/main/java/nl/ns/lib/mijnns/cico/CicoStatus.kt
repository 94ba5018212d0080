/*
 * The check-in state of a card, read from CardStatus.status, which may also be null.
 */
package nl.ns.lib.mijnns.cico

/**
 * Whether a card was last checked in or out; UNKNOWN when it is neither.
 */
enum class CicoStatus {
    CHECKIN,
    CHECKOUT,
    UNKNOWN,
}
