/*
 * Which panel the radar fragment has open over the map. KAART means neither panel is open.
 */
package nl.ns.feature.trainradar.ui

enum class TrainRadarState {
    KAART,
    SEARCH,
    FILTER,
}
