package nl.ns.feature.trainradar.ui

import nl.ns.feature.trainradar.R

/**
 * Enum for all possible filter options to filter the map.
 *
 * @property resource The view id belonging to the filter option
 */
enum class FilterOption(val resource: Int) {
    /**
     * Each option is tied to the filter view with the matching id.
     */
    SPRINTER(R.id.sprinter),
    INTERCITY(R.id.intercity),
    BEWEGEND(R.id.bewegend),
    STILSTAAND(R.id.stilstaand),
    ;
}
