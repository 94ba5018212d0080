/*
 * Subclasses only fix the State. Every block writes to the builder's shared list, so entries
 * appear in the order drawable is called, and calling it twice adds two entries for the same
 * state.
 */
package nl.ns.android.commonandroid.drawables

import android.content.Context
import androidx.annotation.ColorRes

/**
 * One state block of [StateListDrawableBuilder]; each drawable call adds a rounded rectangle for
 * [state] to the builder's shared list.
 */
@DrawableBuilderMarker
abstract class DLState(
    val context: Context,
    private val radiusDp: Float,
    val state: State,
    private val stateDrawables: MutableList<StateWithDrawable>,
) : ColorPalet() {

    /**
     * The stroke defaults to the background colour and the radius to the builder's radius when
     * this block was created.
     */
    fun drawable(@ColorRes backgroundColor: Int, @ColorRes strokeColor: Int = backgroundColor, radiusDp: Float = this.radiusDp) {
        // The shape is built now from colour resource ids, not later when the list is read.
        stateDrawables.add(StateWithDrawable(state, ShapeFactory.createRoundedRect(context, radiusDp, backgroundColor, strokeColor)))
    }
}
