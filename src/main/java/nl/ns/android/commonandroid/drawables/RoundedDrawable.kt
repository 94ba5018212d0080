/*
 * Builds a rectangular GradientDrawable with its own radius for each corner, a fill color and a
 * stroke color. The secondary constructor gives all four corners the same radius. Radii are used
 * as given, with no unit conversion.
 */
package nl.ns.android.commonandroid.drawables

import android.graphics.drawable.GradientDrawable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class RoundedDrawable(
    radiusTopLeft: Float,
    radiusTopRight: Float,
    radiusBottomRight: Float,
    radiusBottomLeft: Float,
    backGroundColor: Int,
    strokeColor: Int = backGroundColor
) : GradientDrawable() {

    constructor(
        radius: Float,
        backGroundColor: Int,
        strokeColor: Int = backGroundColor
    ) :
            this(radius, radius, radius, radius, backGroundColor, strokeColor)

    init {
        shape = RECTANGLE
        // cornerRadii takes x and y radius pairs, clockwise from the top left, so each corner
        // value is repeated to make circular corners.
        cornerRadii = floatArrayOf(
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft
        )
        setColor(backGroundColor)
        // The stroke is 3 pixels wide, and by default it has the fill color, so it blends into the
        // fill.
        setStroke(3, strokeColor)
    }
}
