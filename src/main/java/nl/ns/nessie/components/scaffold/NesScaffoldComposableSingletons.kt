/*
 * Stores each scaffold slot default and fallback as one lambda, built once when the object
 * initializes, so callers share the same instances.
 */
package nl.ns.nessie.components.scaffold

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal object NesScaffoldComposableSingletons {
    val defaultTopBar: @Composable () -> Unit = DefaultTopBarSlot()

    val defaultBottomBar: @Composable () -> Unit = DefaultBottomBarSlot()

    val defaultSnackbarHost: @Composable (SnackbarHostState) -> Unit = DefaultSnackbarHostSlot()

    val defaultFloatingActionButton: @Composable () -> Unit = DefaultFloatingActionButtonSlot()

    val fallbackTopBar: @Composable () -> Unit = FallbackTopBarSlot()

    val fallbackBottomBar: @Composable () -> Unit = FallbackBottomBarSlot()

    /**
     * Behaves like defaultSnackbarHost: both render a plain SnackbarHost.
     */
    val lambda7: @Composable (SnackbarHostState) -> Unit = SnackbarLambda7()

    val fallbackFloatingActionButton: @Composable () -> Unit = FallbackFloatingActionButtonSlot()
}
