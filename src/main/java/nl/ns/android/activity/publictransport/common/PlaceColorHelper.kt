/*
 * Turns a hex color code given without its leading # into a color int, using one fixed fallback
 * color when the code is null or cannot be parsed.
 */
package nl.ns.android.activity.publictransport.common

import android.graphics.Color

fun getPrimaryColor(colorCode: String?): Int {
    return if (colorCode != null) {
        try {
            Color.parseColor("#$colorCode")
        } catch (e: IllegalArgumentException) {
            Color.parseColor("#003082")
        }
    } else {
        Color.parseColor("#003082")
    }
}
