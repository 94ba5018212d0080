/*
 * Bundles callbacks that set the content and footer of a front sheet and toggle its visibility,
 * along with its current visibility flag.
 */
package nl.ns.component.common.util

import androidx.compose.runtime.Composable

data class FrontSheetState(
    val frontSheetContent: ((@Composable () -> Unit) -> Unit),
    val frontSheetFooterContent: ((@Composable () -> Unit) -> Unit),
    val showFrontSheet: ((isVisible: Boolean) -> Unit),
    val isFrontSheetVisible: Boolean
) {
    companion object {
        /**
         * Default whose callbacks all ignore their input and whose sheet is hidden, so consumers
         * can call it without null checks.
         */
        val EMPTY_FRONT_SHEET_STATE = FrontSheetState(::ignoreFrontSheetContent, ::ignoreFrontSheetFooterContent, ::ignoreShowFrontSheet, false)

        private fun ignoreFrontSheetContent(content: @Composable () -> Unit) = Unit

        private fun ignoreFrontSheetFooterContent(content: @Composable () -> Unit) = Unit

        private fun ignoreShowFrontSheet(isVisible: Boolean) = Unit
    }
}
