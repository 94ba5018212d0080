/*
 * Defines the single callback that the login button calls on each tap.
 */
package nl.ns.feature.planner.home.components.header.toolbar

fun interface LoginButtonInteraction {
    fun onLogInClick()
}
