/*
 * Single-method click callback; as a fun interface, it can be written as a lambda.
 */
package nl.ns.feature.planner.home.components.widget.banner

internal fun interface DisturbanceBarInteraction {

    fun onDisruptionsClick()
}
