/*
 * Button actions used within the taxi booking UI.
 */
package nl.ns.plugin.taxi.booking.ui.common

enum class ButtonAction {
    SHOW_OVERVIEW,
    RETRY
}
