package nl.ns.android.commonandroid.drawables

import android.content.Context

/**
 * Matches a view that is not enabled.
 */
class DISABELD_STATE(context: Context, radiusDp: Float, stateDrawables: MutableList<StateWithDrawable>) :
    DLState(context, radiusDp, State.DISABLED, stateDrawables)
