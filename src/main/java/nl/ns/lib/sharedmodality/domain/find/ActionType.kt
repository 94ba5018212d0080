/*
 * Fixed set of actions an ActionButton can carry, including an UNKNOWN value.
 */
package nl.ns.lib.sharedmodality.domain.find

enum class ActionType {
    UNKNOWN,
    REVEAL,
    CHANGE_LICENSE_PLATE,
}
