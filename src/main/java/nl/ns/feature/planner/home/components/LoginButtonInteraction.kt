/*
 * Carries the login button's click callback, which defaults to a no-op.
 */
package nl.ns.feature.planner.home.components

internal data class LoginButtonInteraction(
    val onClick: () -> Unit = {},
)
