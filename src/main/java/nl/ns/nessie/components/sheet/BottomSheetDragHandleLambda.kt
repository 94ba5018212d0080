/*
 * Exposes the drag handle as a composable lambda class that takes an AnimatedVisibilityScope, with
 * one shared instance kept in the companion object.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Suppress("LambdaClassNaming")
private class BottomSheetDragHandleLambda :
    @Composable
    (AnimatedVisibilityScope) -> Unit {
    /**
     * The scope is ignored, so the handle draws the same way in any animation scope.
     */
    @Suppress("UnusedParameter")
    @Composable
    override operator fun invoke(scope: AnimatedVisibilityScope) = NesDragHandle()

    companion object {
        val instance = BottomSheetDragHandleLambda()
    }
}
