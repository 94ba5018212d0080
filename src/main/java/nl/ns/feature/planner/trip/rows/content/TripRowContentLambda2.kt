/*
 * Another empty BoxScope composable lambda, behaving the same as TripRowContentLambda1, so
 * invoking it draws nothing.
 */
package nl.ns.feature.planner.trip.rows.content

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal val TripRowContentLambda2: @Composable BoxScope.() -> Unit = {
    // no-op
}
