/*
 * Holds one advice group: an optional subject, its advice lines, and whether it starts expanded.
 */
package nl.ns.feature.disruptions.disruption.compose

import nl.ns.framework.localization.ResString

data class Advice(
    val subject: ResString?,
    val advices: List<ResString>,
    val showExpanded: Boolean
)
