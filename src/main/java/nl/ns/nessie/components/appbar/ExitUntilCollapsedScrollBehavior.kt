/*
 * Moves a collapsing top bar in response to nested scroll events, keeping the state's offset
 * between offsetLimit and 0. Upward scrolls move the bar in onPreScroll before the content
 * scrolls. onPostScroll tracks how far the content moved and lets leftover downward scroll
 * re-expand the bar. onPostFling passes the remaining velocity to decayFling, while canScroll
 * switches off both scroll handlers.
 */
package nl.ns.nessie.components.appbar

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * A [NesTopAppBarScrollBehavior] which exits from the screen when scrolled and only returns back
 * once the scrollable has reached its limit in the opposite direction of the scroll.
 */
internal class ExitUntilCollapsedScrollBehavior(
    override val state: NesTopAppBarScrollState,
    val decayAnimationSpec: DecayAnimationSpec<Float>,
    val canScroll: () -> Boolean = { true }
) : NesTopAppBarScrollBehavior {

    // Share of the limit that has been scrolled away, e.g. offset -50 with limit -100 gives 0.5; a
    // zero limit returns 0 instead of dividing by zero.
    override val scrollFraction: Float
        get() = if (state.offsetLimit == 0f) {
            0f
        } else {
            state.offset / state.offsetLimit
        }

    override var nestedScrollConnection =
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (!canScroll()) return Offset.Zero
                // Only upward scrolls are consumed before the content
                if (available.y > 0f) return Offset.Zero

                val prevOffset = state.offset

                val tempOffset = prevOffset + available.y

                // The bar moves only when the whole scroll fits inside offsetLimit..0: with limit
                // -100 and offset -40, y -30 gives -70 and is consumed, but y -80 would clamp to
                // -100, so nothing is consumed and the offset stays.
                val newOffset = tempOffset.coerceIn(
                    minimumValue = state.offsetLimit,
                    maximumValue = 0f
                )

                return if (newOffset == tempOffset) {
                    state.offset = newOffset
                    available.copy(x = 0f)
                } else {
                    Offset.Zero
                }
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (!canScroll()) return Offset.Zero

                // Running total of content scroll, which onPostFling checks for zero.
                state.contentOffset += consumed.y
                if (available.y < 0f || consumed.y < 0f) {
                    // Reversed
                    val oldOffset = state.offset
                    val newOffset = state.offset + consumed.y
                    state.offset = newOffset.coerceIn(
                        minimumValue = state.offsetLimit,
                        maximumValue = 0f
                    )
                    // Reports only the part the bar absorbed: offset -90 with consumed -20 clamps
                    // to -100 and returns y -10.
                    val Y = state.offset - oldOffset
                    return Offset(x = 0f, y = Y)
                }
                if (consumed.y == 0f && available.y > 0) {
                    // Reset content offset to indicate the end of a scroll.
                    state.contentOffset = 0f
                }

                // Leftover downward scroll re-expands the bar, e.g. offset -100 with 30 available
                // becomes -70 and all 30 is consumed.
                if (available.y > 0f) {
                    // Pinned
                    val oldOffset = state.offset
                    state.offset = (state.offset + available.y).coerceIn(
                        minimumValue = state.offsetLimit,
                        maximumValue = 0f
                    )
                    return Offset(x = 0f, y = state.offset - oldOffset)
                }
                return Offset.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                var result = super.onPostFling(consumed, available)
                // Flings the bar only when flinging up with contentOffset at 0, or flinging down
                // while the bar is partly hidden; decayFling's result is added to the default
                // Velocity.Zero.
                if (available.y < 0f && state.contentOffset == 0f ||
                    available.y > 0f && state.offset < 0f
                ) {
                    result += decayFling(
                        this@ExitUntilCollapsedScrollBehavior,
                        available.y,
                        decayAnimationSpec,
                        true
                    )
                }
                return result
            }
        }
}
