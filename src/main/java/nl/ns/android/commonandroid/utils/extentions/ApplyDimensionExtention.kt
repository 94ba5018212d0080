/*
 * Converts a value in a given unit, dp by default, to pixels for this view's display.
 */
package nl.ns.android.commonandroid.utils.extentions

import android.util.TypedValue
import android.view.View

inline fun View.applyDimension(value: Float, type: Int = TypedValue.COMPLEX_UNIT_DIP) = TypedValue.applyDimension(type, value, resources.displayMetrics)
