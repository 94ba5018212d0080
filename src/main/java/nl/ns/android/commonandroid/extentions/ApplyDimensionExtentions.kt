/*
 * Converts value in unit type, dp by default, to pixels using this view's display metrics.
 */
package nl.ns.android.commonandroid.extentions

import android.util.TypedValue
import android.view.View

fun View.applyDimension(value: Float, type: Int = TypedValue.COMPLEX_UNIT_DIP) = TypedValue.applyDimension(type, value, resources.displayMetrics)
