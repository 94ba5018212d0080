/*
 * Lists the kinds an AvailableOption can have: default, date picker or unknown.
 */
package nl.ns.lib.classchange.domain.model

enum class AvailableOptionType {
    DEFAULT,
    DATE_PICKER,
    UNKNOWN
}
