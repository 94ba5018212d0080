package nl.ns.nessie.components.appbar

import androidx.compose.runtime.Stable
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

@Stable
interface NesTopAppBarScrollBehavior {
    /**
     * A [NesTopAppBarScrollState] which is used to store the scroll state of a top app bar.
     */
    val state: NesTopAppBarScrollState

    /**
     * The row content treats 0 as fully visible and 1 as fully faded, so values are expected to
     * lie between 0 and 1.
     */
    val scrollFraction: Float

    /**
     * A [NestedScrollConnection] that should be attached to a [Modifier.nestedScroll] in order to
     * keep track of the scroll events.
     */
    val nestedScrollConnection: NestedScrollConnection
}
