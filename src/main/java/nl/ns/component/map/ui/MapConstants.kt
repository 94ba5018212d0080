/*
 * Constants for the map UI: a marker test tag and a selected-marker zoom level.
 */
package nl.ns.component.map.ui

internal object MapConstants {
    const val TEST_TAG_MARKER = "nearby_me_marker"
    const val SELECTED_MARKER_ZOOM_LEVEL = 18f
}
