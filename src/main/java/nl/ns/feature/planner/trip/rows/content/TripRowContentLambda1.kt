/*
 * Empty BoxScope composable content; invoking it emits nothing into the surrounding box.
 */
package nl.ns.feature.planner.trip.rows.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal val TripRowContentLambda1: @Composable BoxScope.() -> Unit = {
    // no-op
}
