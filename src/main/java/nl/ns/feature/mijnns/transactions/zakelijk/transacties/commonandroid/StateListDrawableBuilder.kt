/*
 * Kotlin DSL that builds a StateListDrawable. stateListDrawable runs the init block, the state
 * scopes append drawables to one shared list, and build turns that list into state entries.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

import android.content.Context
import android.graphics.drawable.StateListDrawable
import androidx.annotation.Dimension

@DrawableBuilderMarker
class StateListDrawableBuilder(val context: Context) {
    /**
     * Shared with every state scope created below; each drawable() call appends here.
     */
    private val states = mutableListOf<StateWithDrawable>()

    @Dimension(unit = Dimension.DP)
    private var radius: Float = 0.0f

    companion object {
        /**
         * build is private, so this is the only way to get the drawable.
         */
        fun stateListDrawable(context: Context, init: StateListDrawableBuilder.() -> Unit) =
            StateListDrawableBuilder(context).apply(init).build()
    }

    fun disabled(init: DisabledState.() -> Unit): DisabledState = DisabledState(context, radius, states).apply(init)
    fun normal(init: NormalState.() -> Unit): NormalState = NormalState(context, radius, states).apply(init)
    fun pressed(init: PressedState.() -> Unit): PressedState = PressedState(context, radius, states).apply(init)
    fun selected(init: SelectedState.() -> Unit): SelectedState = SelectedState(context, radius, states).apply(init)

    fun radius(@Dimension(unit = Dimension.DP) radius: Float) {
        this.radius = radius
    }

    // The normal state is added last so that the more specific states match first
    private fun build(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        // Only the first NORMAL entry is moved to the end; any later NORMAL entries keep their
        // place.
        val defaultState = states.find { it.state == State.NORMAL }
        defaultState?.let { states.remove(it) }
        states.forEach {
            stateListDrawable.addState(it.state.androidStates.toIntArray(), it.drawable)
        }
        defaultState?.let {
            stateListDrawable.addState(it.state.androidStates.toIntArray(), it.drawable)
        }
        return stateListDrawable
    }
}
