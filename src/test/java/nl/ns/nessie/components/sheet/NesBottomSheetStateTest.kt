/*
 * Drives NesBottomSheetState and NesModalBottomSheetState without a UI. Anchors are set by hand,
 * drags are fed as raw deltas, and settle, expand, show and hide run their animations on a fake
 * frame clock passed to runBlocking. Offsets count down from the top, so a negative delta moves
 * the sheet toward Expanded at 200. With Density(1f), dp and px are equal for the thresholds.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(ExperimentalMaterialApi::class)
class NesBottomSheetStateTest {

    /** Frames of 16 ms, so animations run to their end without a screen. */
    private val frameClock = object : MonotonicFrameClock {
        // Each frame request moves time forward 16 ms and returns at once, so an animation reaches
        // its end within a few calls.
        private var time = 0L
        override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
            time += 16_000_000L
            return onFrame(time)
        }
    }

    /**
     * A smaller offset means a more open sheet: Collapsed at 1000, HalfExpanded at 600, Expanded
     * at 200.
     */
    private val anchors = mapOf(Collapsed to 1000f, HalfExpanded to 600f, Expanded to 200f)

    /**
     * `confirm` decides whether a target snap position may be taken; the default accepts every
     * one.
     */
    private fun sheetState(confirm: (NesSnapPosition) -> Boolean = { true }) =
        NesBottomSheetState(Collapsed, Density(1f), confirmValueChange = confirm).apply {
            anchoredDraggableState.updateAnchors(anchors)
        }

    @Test
    fun `a drag past the threshold settles at the next snap position, a shorter one goes back`() = runBlocking(frameClock) {
        val state = sheetState()
        assertEquals(1000f, state.requireOffset())

        // A 30 px drag reaches 970, and settling with zero velocity returns to Collapsed. An 80 px
        // drag reaches 920 and settles at HalfExpanded, so the threshold from 1000 lies between 30
        // and 80 px.
        state.anchoredDraggableState.dispatchRawDelta(-30f)
        state.anchoredDraggableState.settle(0f)
        assertEquals(Collapsed, state.currentValue)
        assertEquals(1000f, state.requireOffset())

        state.anchoredDraggableState.dispatchRawDelta(-80f)
        state.anchoredDraggableState.settle(0f)
        assertEquals(HalfExpanded, state.currentValue)
        assertEquals(600f, state.requireOffset())
    }

    @Test
    fun `a fast fling moves to the next snap position in its direction, and a drag stops at the last one`() = runBlocking(frameClock) {
        val state = sheetState()
        state.anchoredDraggableState.dispatchRawDelta(-10f)
        // Only 10 px were dragged, but a velocity of -2000 carries the sheet to the next position
        // up, HalfExpanded, not past it to Expanded.
        state.anchoredDraggableState.settle(-2000f)
        assertEquals(HalfExpanded, state.currentValue)

        // From 600 the drag is clamped at Expanded's 200, so only -400 of the -5000 is consumed
        // and returned.
        assertEquals(-400f, state.anchoredDraggableState.dispatchRawDelta(-5000f))
        assertEquals(200f, state.requireOffset())
    }

    @Test
    fun `a vetoed snap position keeps the sheet where it was`() = runBlocking(frameClock) {
        val state = sheetState(confirm = { it != HalfExpanded })
        // The 100 px drag would settle at HalfExpanded, but `confirm` rejects it, so the sheet
        // stays Collapsed at 1000.
        state.anchoredDraggableState.dispatchRawDelta(-100f)
        state.anchoredDraggableState.settle(0f)
        assertEquals(Collapsed, state.currentValue)
        assertEquals(1000f, state.requireOffset())
    }

    @Test
    fun `expand opens the sheet fully, or collapses it when it has no expanded position`() = runBlocking(frameClock) {
        val state = sheetState()
        state.expand()
        assertTrue(state.isExpanded())
        assertEquals(200f, state.requireOffset())

        // Starts at Expanded but the only anchor is Collapsed, so the state reports collapsed and
        // expand leaves it there.
        val short = NesBottomSheetState(Expanded, Density(1f)).apply {
            anchoredDraggableState.updateAnchors(mapOf(Collapsed to 1000f))
        }
        assertTrue(short.isCollapsed())
        short.expand()
        assertTrue(short.isCollapsed())
    }

    @Test
    fun `a modal sheet shows half expanded when it can, else expanded, and hides again`() = runBlocking(frameClock) {
        val tall = NesModalBottomSheetState(Hidden, Density(1f))
        tall.anchoredDraggableState.updateAnchors(mapOf(Hidden to 1000f, HalfExpanded to 500f, Expanded to 100f))
        assertFalse(tall.isVisible)
        // With a HalfExpanded anchor, show stops there; the small sheet below lacks one and so
        // goes to Expanded at 700.
        tall.show()
        assertEquals(HalfExpanded, tall.currentValue)
        tall.hide()
        assertEquals(Hidden, tall.currentValue)
        assertFalse(tall.isVisible)

        val small = NesModalBottomSheetState(Hidden, Density(1f))
        small.anchoredDraggableState.updateAnchors(mapOf(Hidden to 1000f, Expanded to 700f))
        small.show()
        assertEquals(Expanded, small.currentValue)
        assertEquals(700f, small.requireOffset())
    }
}
