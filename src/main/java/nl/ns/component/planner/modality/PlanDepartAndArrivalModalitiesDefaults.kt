/*
 * Holds a shared 12dp spacing constant for this modality component.
 */
package nl.ns.component.planner.modality

import androidx.compose.ui.unit.dp

internal object PlanDepartAndArrivalModalitiesDefaults {
    val spacing = 12.dp
}
