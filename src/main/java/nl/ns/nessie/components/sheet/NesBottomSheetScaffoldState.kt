package nl.ns.nessie.components.sheet

import androidx.compose.material.DrawerState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Stable

/**
 * State for [NesBottomSheetScaffold] composable.
 *
 * @param drawerState The state for the material drawer composable. See [DrawerState].
 * @param bottomSheetState The state for the bottom sheet composable.
 * See [NesBottomSheetState].
 * @param snackbarHostState The state for the material snackbar host composable.
 * See [SnackbarHostState].
 */
@Stable
class NesBottomSheetScaffoldState(
    val drawerState: DrawerState,
    val bottomSheetState: NesBottomSheetState,
    val snackbarHostState: SnackbarHostState
)
