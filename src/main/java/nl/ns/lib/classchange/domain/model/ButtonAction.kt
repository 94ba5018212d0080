package nl.ns.lib.classchange.domain.model

/**
 * UNKNOWN covers actions this code does not recognise.
 */
enum class ButtonAction {
    BROWSER, // Open url in browser
    SEND_REQUEST,
    UNKNOWN
}
