package nl.ns.android.commonandroid.drawables

import android.content.Context

/**
 * Matches a selected view.
 */
class SELECTED_STATE(context: Context, radiusDp: Float, stateDrawables: MutableList<StateWithDrawable>) :
    DLState(context, radiusDp, State.SELECTED, stateDrawables)
