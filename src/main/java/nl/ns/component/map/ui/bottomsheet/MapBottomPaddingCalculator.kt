/*
 * Turns a sheet's max height and offset into map bottom padding that is never negative.
 */
package nl.ns.component.map.ui.bottomsheet

import kotlin.math.max

internal fun calculateMapBottomPadding(bottomSheetOffset: Float, bottomSheetMaxHeight: Int) =
    if (bottomSheetMaxHeight > 0 && bottomSheetOffset > 0) {
        // For example, max height 800 and offset 300 give 500, while offset 900 gives 0.
        max(bottomSheetMaxHeight - bottomSheetOffset, 0f)
    } else {
        0f
    }
