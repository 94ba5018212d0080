/*
 * Builds a rectangular GradientDrawable that blends startColor into endColor along the given
 * orientation, with its own radius per corner and an optional border in the stroke color.
 */
package nl.ns.android.commonandroid.drawables

import android.graphics.drawable.GradientDrawable

/**
 * extends GradientDrawable with chosen corner Radii and gradient
 */
class RoundedGradient(
    radiusTopLeft: Float,
    radiusTopRight: Float,
    radiusBottomRight: Float,
    radiusBottomLeft: Float,
    startColor: Int,
    endColor: Int,
    orientation: Orientation,
    stroke: Int?
) : GradientDrawable(orientation, intArrayOf(startColor, endColor)) {
    /**
     * Applies one radius to all four corners.
     */
    constructor(
        radius: Float,
        startColor: Int,
        endColor: Int,
        orientation: Orientation,
        stroke: Int?
    ) : this(radius, radius, radius, radius, startColor, endColor, orientation, stroke)

    init {
        this.shape = RECTANGLE
        // GradientDrawable expects eight values, an x and a y radius per corner, in top-left,
        // top-right, bottom-right, bottom-left order; repeating each value keeps every corner
        // circular.
        this.cornerRadii = floatArrayOf(
            radiusTopLeft, radiusTopLeft,
            radiusTopRight, radiusTopRight,
            radiusBottomRight, radiusBottomRight,
            radiusBottomLeft, radiusBottomLeft
        )
        if (stroke != null) {
            // The border width is a fixed 3 pixels; a null stroke leaves the shape without a
            // border.
            setStroke(3, stroke)
        }
    }
}
