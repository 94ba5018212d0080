/*
 * Empty composable lambda with a ColumnScope receiver, so it fits column content slots and draws
 * nothing.
 */
package nl.ns.feature.planner.trip.rows.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val TripRowContentLambda3: @Composable ColumnScope.() -> Unit = {
    // no-op
}
