/*
 * The kinds of section in a disruption title: a station name or an icon.
 */
package nl.ns.lib.disruption.domain.model.disruption

enum class TitleSectionType {
    STATION,
    ICON,
}
