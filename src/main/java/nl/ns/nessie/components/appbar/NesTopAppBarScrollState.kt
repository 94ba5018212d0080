package nl.ns.nessie.components.appbar

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * Holds the scroll state of a top app bar.
 *
 * @param offsetLimit the limit for the height offset of the app bar
 * @param offset the height offset of the app bar; negative values will collapse the app bar
 * @param contentOffset the content height offset of the app bar; negative values will move the
 * scrollable content out of the way
 */
@Stable
class NesTopAppBarScrollState(
    offsetLimit: Float,
    offset: Float,
    contentOffset: Float
) {

    /**
     * Each value is backed by snapshot state, so readers recompose when scrolling changes it.
     */
    private val offsetLimitState = mutableStateOf(offsetLimit)
    /** Initial value returned is [offsetLimit] */
    var offsetLimit: Float
        get() = offsetLimitState.value
        set(value) {
            offsetLimitState.value = value
        }

    private val offsetState = mutableStateOf(offset)
    /** Initial value returned is [offset] */
    var offset: Float
        get() = offsetState.value
        set(value) {
            // Nothing is clamped here; callers such as the fling keep offset within
            // offsetLimit..0.
            offsetState.value = value
        }

    private val contentOffsetState = mutableStateOf(contentOffset)
    /** Initial value returned is [contentOffset] */
    var contentOffset: Float
        get() = contentOffsetState.value
        set(value) {
            contentOffsetState.value = value
        }

    /**
     * The list order must match the restore indices: limit, offset, content offset.
     */
    companion object {
        /** Save the app bar state so it can be retrieved later **/
        val Saver: Saver<NesTopAppBarScrollState, *> = listSaver(
            save = { listOf(it.offsetLimit, it.offset, it.contentOffset) },
            restore = {
                NesTopAppBarScrollState(
                    offsetLimit = it[0],
                    offset = it[1],
                    contentOffset = it[2]
                )
            }
        )
    }
}
