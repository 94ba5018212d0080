/*
 * Turns pointer input into clicks and press states: each down emits Press, then an up emits
 * Release and calls onClick, while a cancellation emits Cancel.
 */
package nl.ns.nessie.components.chip

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UnusedReceiverParameter")
internal suspend fun AwaitPointerEventScope.tapGestureHandler(
    scope: CoroutineScope,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
) {
    // Loops one gesture per pass until the pointer input coroutine is cancelled.
    while (true) {
        val down = awaitFirstDown()
        val press = PressInteraction.Press(down.position)
        // Emissions are launched in scope so this handler keeps reading pointer events without
        // suspending.
        scope.launch { interactionSource.emit(press) }
        val up = waitForUpOrCancellation()
        if (up == null) {
            scope.launch { interactionSource.emit(PressInteraction.Cancel(press)) }
        } else {
            scope.launch { interactionSource.emit(PressInteraction.Release(press)) }
            onClick()
        }
    }
}
