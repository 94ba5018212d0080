/*
 * Provides top-bar row content that emits nothing, so the row stays empty.
 */
package nl.ns.feature.sharedmodality.use

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object PauseOrResumeTopBarLambda {
    @Composable
    fun invoke(rowScope: RowScope) = Unit
}
