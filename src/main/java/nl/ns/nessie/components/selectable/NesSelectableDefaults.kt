package nl.ns.nessie.components.selectable

import androidx.compose.ui.unit.dp

/**
 * Object to hold default values for [NesSelectable]
 */
object NesSelectableDefaults {

    /**
     * A default border width for when the selectable [element][NesSelectable] is selected
     */
    val borderWidthSelected = 2.dp

    /**
     * A default border width for when the selectable [element][NesSelectable] is NOT selected
     */
    val borderWidthUnselected = 1.dp

    /**
     * A default elevation for when the selectable [element][NesSelectable] is selected
     */
    val selectableElevationSelected = 4.dp

    /**
     * A default elevation for when the selectable [element][NesSelectable] is NOT selected
     */
    val selectableElevationUnselected = 0.dp

    /**
     * A default minimum height for the selectable [element][NesSelectable]
     */
    val defaultMinHeight = 48.dp
}
