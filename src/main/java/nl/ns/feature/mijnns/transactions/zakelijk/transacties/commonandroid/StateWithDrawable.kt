package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

import android.graphics.drawable.Drawable

/**
 * Pairs a state with the drawable shown for it.
 */
@DrawableBuilderMarker
class StateWithDrawable(val state: State, val drawable: Drawable)
