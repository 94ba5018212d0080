/*
 * Handles taps: a press sets the shared thumb offset to the touch x minus a base offset and emits
 * press and release interactions, and a completed tap launches a zero-distance drag on the
 * draggable state in the given scope.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TapGestureHandler(
    private val thumbOffset: MutableState<Float>,
    private val baseOffset: State<Float>,
    private val interactionSource: MutableInteractionSource,
    private val coroutineScope: CoroutineScope,
    private val draggableState: DraggableState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // With a touch at x = 120 and a base offset of 20, the thumb offset becomes 100, and the
        // Press is reported at that offset rather than at the raw x.
        detectTapGestures(
            onPress = { offset ->
                thumbOffset.value = offset.x - baseOffset.value
                val interaction = PressInteraction.Press(Offset(thumbOffset.value, offset.y))
                val release = PressInteraction.Release(interaction)
                val success = try {
                    interactionSource.emit(interaction)
                    // Suspends until the pointer lifts, and throws GestureCancellationException if
                    // the gesture is cancelled.
                    awaitRelease()
                    interactionSource.emit(release)
                    true
                } catch (cancellation: GestureCancellationException) {
                    false
                }
                // A cancelled gesture still releases the press and resets the thumb offset
                if (!success) {
                    interactionSource.emit(release)
                    thumbOffset.value = 0f
                }
            },
            onTap = { offset -> launchDrag(coroutineScope, draggableState, offset) }
        )
    }

    private fun launchDrag(
        coroutineScope: CoroutineScope,
        draggableState: DraggableState,
        offset: Offset
    ) {
        coroutineScope.launch {
            draggableState.drag(MutatePriority.UserInput) {
                // This moves nothing, but taking the state at UserInput priority cancels a running
                // drag of equal or lower priority.
                dragBy(0f)
            }
        }
    }
}
