package nl.ns.feature.sharedmodality.information

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Slot content for a top app bar that should show nothing in its row.
 */
@Suppress("ktlint:standard:function-naming")
private class SharedTopAppBarLambda {

    // Empty content for the top app bar's row slot.
    @Composable
    fun RowScope.invoke() = Unit

    companion object {
        /**
         * One shared instance is reused because the slot never changes.
         */
        val instance = SharedTopAppBarLambda()
    }
}
