/*
 * Feeds slider drag deltas straight to onDelta and exposes whether a gesture is running, so the
 * slider can react while the thumb is held.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.coroutineScope

/**
 * Drag state of the slider thumb: every delta goes to [onDelta], and [isDragging] is true while a
 * drag or tap gesture is running.
 */
internal class NesSliderDraggableState(
    val onDelta: (Float) -> Unit,
) : DraggableState {

    /**
     * Snapshot state, so composables that read it recompose when a drag starts or ends; only drag
     * changes it.
     */
    var isDragging by mutableStateOf(false)
        private set

    private val dragScope: DragScope = object : DragScope {
        override fun dragBy(pixels: Float): Unit = onDelta(pixels)
    }

    private val scrollMutex = MutatorMutex()

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit,
    ): Unit = coroutineScope {
        isDragging = true
        try {
            // The mutex lets a new drag of equal or higher priority cancel a running one; finally
            // then still clears the flag.
            scrollMutex.mutateWith(dragScope, dragPriority, block)
        } finally {
            isDragging = false
        }
    }

    /**
     * Raw deltas skip the mutex and leave isDragging false.
     */
    override fun dispatchRawDelta(delta: Float) {
        onDelta(delta)
    }
}
