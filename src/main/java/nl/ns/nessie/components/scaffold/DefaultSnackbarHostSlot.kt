/*
 * Returns a slot lambda that renders a Material SnackbarHost bound to the state it receives.
 */
package nl.ns.nessie.components.scaffold

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal fun DefaultSnackbarHostSlot(): @Composable (SnackbarHostState) -> Unit = {
    SnackbarHost(hostState = it)
}
