/*
 * Holds three stored composable lambdas for the calamity detail screen. The first reuses
 * CalamityDetailScreenDefault, and the other two call CalamityDetailScreen with a fixed Error or
 * Loading state.
 */
package nl.ns.android.activity.storingen.calamity.ui.compose

import androidx.compose.runtime.Composable
import nl.ns.android.activity.storingen.calamity.ui.CalamityDetailViewModel

// Shared composable lambdas used by the calamity detail screen previews.
object `ComposableSingletons$CalamityDetailScreenKt` {
    internal val `lambda-1`: @Composable () -> Unit = CalamityDetailScreenDefault
    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        // Passes the same interaction value as lambda-3, so both fixed states render against one
        // shared object.
        CalamityDetailScreen(state = CalamityDetailViewModel.State.Error, interaction = interaction)
    }
    internal val `lambda-3`: @Composable () -> Unit = @Composable {
        CalamityDetailScreen(state = CalamityDetailViewModel.State.Loading, interaction = interaction)
    }
}
