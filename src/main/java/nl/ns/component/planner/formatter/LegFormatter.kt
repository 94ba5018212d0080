/*
 * Contract for turning a travel leg into display text.
 */
package nl.ns.component.planner.formatter

import nl.ns.core.travelplanner.domain.model.Leg

interface LegFormatter {
    fun format(leg: Leg): String
}
