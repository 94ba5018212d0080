/*
 * Collects pairs of state and drawable through a Kotlin DSL and turns them into a
 * StateListDrawable. The companion stateListDrawable creates the builder, runs the caller's block
 * on it and then calls build. Each state function hands the current radius and the shared
 * stateDrawables list to its state class, and build reads only that list.
 */
package nl.ns.android.commonandroid.drawables

import android.content.Context
import android.graphics.drawable.StateListDrawable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@DrawableBuilderMarker
class StateListDrawableBuilder(val context: Context) {

    class defaultRadiusClass {}
    private var radiusDp = 0f
    val radius = defaultRadiusClass()

    private val stateDrawables = mutableListOf<StateWithDrawable>()

    /**
     * Reads as "4f dips radius". The argument only selects this overload, and its value is
     * ignored.
     */
    infix fun Float.dips(propperty: defaultRadiusClass) {
        radiusDp = this
    }

    fun build(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        // The normal state is added last so the more specific states take precedence
        val normalSTate = stateDrawables.firstOrNull { it.state == State.NORMAL }
        normalSTate?.let { state ->
            stateDrawables.remove(state)
        }
        stateDrawables.forEach {
            // StateListDrawable picks the first entry whose state set matches. The order in which
            // entries are added therefore decides which drawable wins.
            stateListDrawable.addState(it.state.androidStates.toIntArray(), it.drawable)
        }
        normalSTate?.let {
            stateListDrawable.addState(it.state.androidStates.toIntArray(), it.drawable)
        }
        return stateListDrawable
    }

    /**
     * Each state function reads radiusDp when it is called, so a later dips call does not change
     * state blocks that have already run.
     */
    fun normal(init: NORMAL_STATE.() -> Unit) = NORMAL_STATE(
        context,
        radiusDp,
        stateDrawables
    ).also(init)

    fun selected(init: SELECTED_STATE.() -> Unit) = SELECTED_STATE(
        context,
        radiusDp,
        stateDrawables
    ).also(init)

    fun disabled(init: DISABELD_STATE.() -> Unit) = DISABELD_STATE(
        context,
        radiusDp,
        stateDrawables
    ).also(init)

    fun pressed(init: PRESSED_STATE.() -> Unit) = PRESSED_STATE(
        context,
        radiusDp,
        stateDrawables
    ).also(init)

    companion object {
        // Runs init before build, so every state block adds its entries before the list is read.
        fun stateListDrawable(
            context: Context,
            init: StateListDrawableBuilder.() -> Unit
        ): StateListDrawable {
            val builder = StateListDrawableBuilder(context)
            builder.init()
            return builder.build()
        }
    }
}
