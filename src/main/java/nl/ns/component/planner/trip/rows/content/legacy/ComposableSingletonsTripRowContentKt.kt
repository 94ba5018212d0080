/*
 * Holds four no-op composable lambdas, three with a BoxScope receiver and one with a ColumnScope
 * receiver, each created once with the object and reusable wherever an empty slot is needed.
 */
package nl.ns.component.planner.trip.rows.content.legacy

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty composable slots used by the legacy trip row content.
internal object ComposableSingletonsTripRowContentKt {
    val emptyBoxContent: @Composable BoxScope.() -> Unit = {}

    val emptyBoxContentAlt: @Composable BoxScope.() -> Unit = {}

    /**
     * The only ColumnScope slot here, so it cannot be passed where a BoxScope slot is expected.
     */
    val emptyColumnContent: @Composable ColumnScope.() -> Unit = {}

    val emptyBoxContentLast: @Composable BoxScope.() -> Unit = {}
}
