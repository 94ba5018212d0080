/*
 * Enumerates three list item kinds: adding a registration, registrations, and services.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo

enum class ListItemType {
    ADD_REGISTRATION,
    REGISTRATIONS,
    SERVICES,
}
