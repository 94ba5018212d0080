/*
 * Supplies a fixed bottom sheet header as a composable lambda class, reused through one companion
 * instance.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.runtime.Composable

@Suppress("LambdaClassNaming")
private class BottomSheetHeaderLambda :
    @Composable
    () -> Unit {
    @Composable
    override operator fun invoke() =
        NesBottomSheetHeader(title = "Title",
            subtitle = "Subtitle",
            showIcon = true,
            onIconClick = ::noOp)

    /**
     * Passed as the icon click handler, so clicking the icon does nothing.
     */
    private fun noOp() = Unit

    companion object {
        val instance = BottomSheetHeaderLambda()
    }
}
