/*
 * Rectangle GradientDrawable with a radius for each corner, a fill color and a fixed stroke.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

import android.graphics.drawable.GradientDrawable

class RoundedDrawable(radiusTopLeft: Float, radiusTopRight: Float, radiusBottomRight: Float, radiusBottomLeft: Float, backGroundColor: Int, strokeColor: Int = backGroundColor): GradientDrawable() {
    init  {
        shape = RECTANGLE
        // Each corner takes an x and a y radius, so each value is written twice, going clockwise
        // from top left.
        cornerRadii = floatArrayOf(
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft
        )
        setColor(backGroundColor)
        // Stroke width is 3 pixels.
        setStroke(3, strokeColor)
    }


    /**
     * Uses one radius for all four corners.
     */
    constructor(radius: Float, backGroundColor: Int, strokeColor: Int = backGroundColor): this(radius, radius, radius, radius, backGroundColor, strokeColor)
}
