/*
 * Converts a value in a given unit, dp by default, to pixels for this view's display.
 */
package nl.ns.feature.mijnns.transactions.transactions.actions

import android.util.TypedValue
import android.view.View

fun View.applyDimension(value: Float, type: Int = TypedValue.COMPLEX_UNIT_DIP): Float {
    return TypedValue.applyDimension(type, value, resources.displayMetrics)
}
