/*
 * Callbacks for the plan header: location taps, swapping from and to, removing via, plus inherited
 * date and options events.
 */
package nl.ns.component.planner.form

import nl.ns.component.planner.options.PlanDateAndOptionsInteraction
import nl.ns.nessie.components.form.NesFromToLocation

interface PlanHeaderInteraction : PlanDateAndOptionsInteraction {
    fun onLocationClick(location: NesFromToLocation)
    fun onSwitchFromTo()
    fun onRemoveVia()
}
