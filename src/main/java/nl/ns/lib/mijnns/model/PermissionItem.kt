/*
 * Enum whose single entry's identifier is the same text as its constant name.
 */
package nl.ns.lib.mijnns.model

enum class PermissionItem(val identifier: String) {
    TRAVEL_DATA("TRAVEL_DATA")
}
