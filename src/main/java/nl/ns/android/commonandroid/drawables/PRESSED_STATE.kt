package nl.ns.android.commonandroid.drawables

import android.content.Context

/**
 * Matches a pressed view.
 */
class PRESSED_STATE(context: Context, radiusDp: Float, stateDrawables: MutableList<StateWithDrawable>) :
    DLState(context, radiusDp, State.PRESSED, stateDrawables)
