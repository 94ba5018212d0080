/*
 * Keeps one composable lambda that draws DisruptionDetailScreen in its Success state, built from
 * the shared test disruption and test detail item.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import nl.ns.android.activity.storingen.disruption.ui.DisruptionDetailViewModel
import nl.ns.android.activity.storingen.disruption.ui.data.TEST_DISRUPTION_DETAIL_ITEM
import nl.ns.lib.disruption.domain.model.TEST_DISRUPTION

// Sample content for previewing DisruptionDetailScreen
internal object `ComposableSingletons$DisruptionDetailScreenKt` {
    /**
     * A var holding a keyed composable lambda, cast to a function of Composer and Int like the
     * other preview singletons.
     */
    @Suppress("ktlint", "UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1041878453, false, @Composable {
        // Success takes the test disruption and detail item plus two true flags; the screen then
        // also gets null, true and interaction, which the lambda captures rather than creates.
        DisruptionDetailScreen(Modifier, DisruptionDetailViewModel.State.Success(
            TEST_DISRUPTION,
            TEST_DISRUPTION_DETAIL_ITEM,
            true,
            true,
        ), null, true, interaction)
    }) as Function2<Composer, Int, Unit>
}
