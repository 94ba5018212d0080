/*
 * Draws a circular stop marker centered in the view, either filled or as an outline. The color,
 * stroke width and fill are read from XML attributes, and the marker is redrawn whenever one of
 * them changes.
 */
package nl.ns.android.ui.generic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import nl.ns.spaghetti.R

class StopView : View {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var color = 0
        set(value) {
            field = value
            invalidate()
        }

    var strokeWidth = 0
        set(value) {
            field = value
            invalidate()
        }

    var filled = false
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.StopView, 0, 0)
        color = array.getColor(R.styleable.StopView_stopViewColor, ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault))
        // DEFAULT_STROKE_WIDTH of 2 is used as a pixel value when the attribute is absent.
        strokeWidth = array.getDimensionPixelSize(R.styleable.StopView_stopViewStrokeWidth, DEFAULT_STROKE_WIDTH)
        filled = array.getBoolean(R.styleable.StopView_stopViewFill, false)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2
        val centerY = height / 2
        paint.style = if (filled) Paint.Style.FILL else Paint.Style.STROKE
        paint.color = color
        paint.strokeWidth = strokeWidth.toFloat()
        // The radius comes from the width only and subtracts half the stroke so the outline stays
        // inside horizontally. For example, width 20 and stroke 2 give center 10 and radius 9, so
        // the stroke reaches from x 0 to 20.
        canvas.drawCircle(
            centerX.toFloat(), centerY.toFloat(), (centerX - strokeWidth / 2).toFloat(), paint
        )
    }

    private companion object {
        const val DEFAULT_STROKE_WIDTH = 2
    }
}
