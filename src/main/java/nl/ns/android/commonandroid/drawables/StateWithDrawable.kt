/*
 * Pairs a State with the drawable shown for it. These pairs are what the builder's build call
 * reads.
 */
package nl.ns.android.commonandroid.drawables

import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred

@DrawableBuilderMarker
@StabilityInferred(parameters = 0)
class StateWithDrawable(
    val state: State,
    val drawable: Drawable
)
