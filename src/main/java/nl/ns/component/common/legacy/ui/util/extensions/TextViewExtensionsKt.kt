/*
 * Lowers a TextView's text size in steps of one until the paint's measured bounds fit the given
 * width, giving up once the size is 5 or less.
 */
@file:JvmName("TextViewExtensionsKt")

package nl.ns.component.common.legacy.ui.util.extensions

import android.graphics.Rect
import android.widget.TextView

internal fun TextView.fitText(width: Int) {
    var size = this.textSize
    var width_fits = false
    while (!width_fits && size > 5.0f) {
        val bounds = Rect()
        paint.getTextBounds(this.text.toString(), 0, this.text.length, bounds)
        if (bounds.width() > width) {
            size--
            textSize = size
        } else {
            width_fits = true
        }
    }
}
