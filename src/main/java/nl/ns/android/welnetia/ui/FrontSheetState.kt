/*
 * Carries a front sheet's body and footer composables, its show/hide callback and its current
 * visibility.
 */
package nl.ns.android.welnetia.ui

import androidx.compose.runtime.Composable

data class FrontSheetState(
    val frontSheetContent: @Composable (@Composable () -> Unit) -> Unit,
    val frontSheetFooterContent: @Composable (@Composable () -> Unit) -> Unit,
    val showFrontSheet: (Boolean) -> Unit,
    val isFrontSheetVisible: Boolean,
)
