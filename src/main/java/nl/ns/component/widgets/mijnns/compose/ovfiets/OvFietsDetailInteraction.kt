/*
 * Groups the detail screen's callbacks, each defaulting to an empty lambda, with a nested
 * damage-reporting interaction built from its own defaults.
 */
package nl.ns.component.widgets.mijnns.compose.ovfiets

class OvFietsDetailInteraction(
    val onBackPressed: () -> Unit = {},
    val onReportingOptionsClick: () -> Unit = {},
    val onLostKeyCLick: () -> Unit = {},
    val damageReportingInteraction: DamageReportingInteraction = DamageReportingInteraction(),
)
