/*
 * Constraint block that pins an item to its parent's top and links both its start and its end,
 * which centres it horizontally.
 */
package nl.ns.component.map.ui.googlemaps

import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartEndConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
