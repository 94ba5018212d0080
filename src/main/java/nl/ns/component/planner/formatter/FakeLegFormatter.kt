/*
 * Formats a leg as its name followed by a newline.
 */
package nl.ns.component.planner.formatter

import nl.ns.core.travelplanner.domain.model.Leg

class FakeLegFormatter : LegFormatter {
    override fun format(leg: Leg) = "${leg.name}\n"
}
