package nl.ns.android.commonandroid.drawables

import android.content.Context

/**
 * Matches any state; the builder adds it last.
 */
class NORMAL_STATE(context: Context, radiusDp: Float, stateDrawables: MutableList<StateWithDrawable>) :
    DLState(context, radiusDp, State.NORMAL, stateDrawables)
