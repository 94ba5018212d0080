/*
 * Constraint block that links nothing, for items that need a reference only.
 */
package nl.ns.component.map.ui.googlemaps

import androidx.constraintlayout.compose.ConstrainScope

internal object EmptyConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = Unit
}
