/*
 * Holds one stored composable lambda that shows a "Secondary" NesButton whose click does nothing.
 */
package nl.ns.nessie.components.button

import androidx.compose.runtime.Composable

object ComposableSingletonsNesButtonKt {
    internal val `lambda-1`: @Composable () -> Unit = {
        NesButton(
            text = "Secondary",
            type = NesButtonType.Secondary,
            onClick = { },
        )
    }
}
