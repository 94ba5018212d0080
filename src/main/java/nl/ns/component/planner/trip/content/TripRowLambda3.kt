/*
 * Private composable object taking a ColumnScope argument; its invoke emits nothing and returns
 * Unit.
 */
package nl.ns.component.planner.trip.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

private object TripRowLambda3 : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) = Unit
}
