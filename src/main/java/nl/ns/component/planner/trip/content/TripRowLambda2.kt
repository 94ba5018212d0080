/*
 * Empty composable object over BoxScope; invoking it draws no UI and returns Unit.
 */
package nl.ns.component.planner.trip.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

private object TripRowLambda2 : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) = Unit
}
