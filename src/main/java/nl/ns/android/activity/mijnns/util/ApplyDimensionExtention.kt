/*
 * Converts a value in the given unit, dp by default, to pixels using this view's display metrics.
 */
package nl.ns.android.activity.mijnns.util

import android.util.TypedValue
import android.view.View

fun View.applyDimension(value: Float, unit: Int = TypedValue.COMPLEX_UNIT_DIP): Float {
    return TypedValue.applyDimension(unit, value, resources.displayMetrics)
}
