/*
 * Constraint block that pins a layout item to the bottom and end edges of its parent.
 */
package nl.ns.component.map.ui.googlemaps

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomEndConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
