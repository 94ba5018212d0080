/*
 * Sealed status with three singleton cases (loading, active and inactive), so a when over it needs
 * no else branch.
 */
package nl.ns.component.widgets.mijnns.compose.cotraveldiscount

sealed interface State {

    object Loading : State

    object Active : State

    object Inactive : State

}
