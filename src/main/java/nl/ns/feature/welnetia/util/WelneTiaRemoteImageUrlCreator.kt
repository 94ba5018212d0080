/*
 * Builds a station facility marker SVG URL; for example, "lift" when selected gives
 * ".../lift-selected.svg".
 */
package nl.ns.feature.welnetia.util

internal fun getStationFacilityImageUrl(fileName: String, isSelected: Boolean): String{
    val popExt = if (isSelected) "-selected" else ""
    return "https://images.example/station-facility-markers/$fileName$popExt.svg"
}
