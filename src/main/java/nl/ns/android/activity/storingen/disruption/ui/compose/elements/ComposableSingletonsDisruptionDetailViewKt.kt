/*
 * Keeps one composable lambda that draws DisruptionDetailView for the shared test detail item.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.ns.android.activity.storingen.disruption.ui.data.TEST_DISRUPTION_DETAIL_ITEM

// Sample content for previewing DisruptionDetailView
internal object `ComposableSingletons$DisruptionDetailViewKt` {
    @Suppress("ktlint", "UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(483240363, false, @Composable {
        // No Modifier is passed here; the item is followed by false, true and the captured
        // interaction value.
        DisruptionDetailView(TEST_DISRUPTION_DETAIL_ITEM, false, true, interaction)
    }) as Function2<Composer, Int, Unit>
}
