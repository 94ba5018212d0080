/*
 * Creates RoundedDrawable instances from color resource ids and dp radii. Colors are resolved with
 * ContextCompat.getColor and radii go through the getDp extension before the constructor is
 * called. The singleton object also inherits ColorPalet's resource ids.
 */
package nl.ns.android.commonandroid.drawables

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import nl.ns.component.common.legacy.ui.util.extensions.getDp

/**
 * Each factory passes radii in RoundedDrawable's clockwise order (top left, top right, bottom
 * right, bottom left), so the bottom variant passes its right radius before its left.
 */
@StabilityInferred(parameters = 1)
object ShapeFactory : ColorPalet() {

    /**
     * All four corners get the same radius, and the stroke color defaults to the background
     * resource. The top and bottom variants pass no stroke, so their stroke takes
     * RoundedDrawable's default of the fill color.
     */
    fun createRoundedRect(
        context: Context,
        radiusInDp: Float,
        @ColorRes backgroundColor: Int,
        @ColorRes strokeColor: Int = backgroundColor
    ): RoundedDrawable = RoundedDrawable(
        radiusInDp.getDp(), ContextCompat.getColor(
            context, backgroundColor
        ), ContextCompat.getColor(context, strokeColor)
    )

    /**
     * Only the two top corners are rounded; the radii are given in dp.
     */
    fun createTopRoundedRect(
        context: Context,
        radiusTopLeftInDp: Float,
        radiusTopRightInDp: Float,
        @ColorRes backgroundColor: Int
    ): RoundedDrawable = RoundedDrawable(
        radiusTopLeftInDp.getDp(), radiusTopRightInDp.getDp(), 0f, 0f,
        ContextCompat.getColor(context, backgroundColor)
    )

    /**
     * Only the two bottom corners are rounded; the radii are given in dp.
     */
    fun createBottomRoundedRect(
        context: Context,
        radiusBottomLeftInDp: Float,
        radiusBottomRightInDp: Float,
        @ColorRes backgroundColor: Int
    ): RoundedDrawable = RoundedDrawable(
        0f, 0f, radiusBottomRightInDp.getDp(), radiusBottomLeftInDp.getDp(),
        ContextCompat.getColor(context, backgroundColor)
    )
}
