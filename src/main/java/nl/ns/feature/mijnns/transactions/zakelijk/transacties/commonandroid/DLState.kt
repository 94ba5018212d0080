/*
 * Base DSL scope for one drawable state: drawable() builds a rounded rectangle and appends it to
 * the builder's shared list, tagged with this scope's state.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.Dimension

@DrawableBuilderMarker
abstract class DLState(@Dimension(unit = Dimension.DP) defaultRadius: Float, val context: Context, val state: State, private val states: MutableList<StateWithDrawable>): ColorPalette() {
    private val radius = defaultRadius

    /**
     * Omitted arguments fall back to the background color and the builder's radius.
     */
    fun drawable(@ColorRes backgroundColor: Int, @ColorRes strokeColor: Int = backgroundColor, @Dimension(unit = Dimension.DP) radius: Float = this.radius) {
        states.add(StateWithDrawable(state, ShapeFactory.createRoundedRect(context, radius, backgroundColor, strokeColor)))
    }
}
