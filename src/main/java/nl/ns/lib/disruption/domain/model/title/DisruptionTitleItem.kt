/*
 * One piece of a disruption title, either a station name or a typed icon. The interface is sealed,
 * so a when over it needs no else.
 */
package nl.ns.lib.disruption.domain.model.title

import nl.ns.lib.disruption.domain.model.DisruptionType

sealed interface DisruptionTitleItem {
    data class StationItem(val name: String) : DisruptionTitleItem

    /**
     * The icon between two stations of a route; its look follows the disruption type.
     */
    data class IconItem(val type: DisruptionType) : DisruptionTitleItem
}
