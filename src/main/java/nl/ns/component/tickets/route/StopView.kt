/*
 * Draws a circle centred in the view, either outlined or filled, whose colour, stroke width and
 * fill come from XML attributes or from setters that each trigger a redraw. onDraw loads the
 * current values into one anti-aliased paint and sizes the circle from the view's width alone.
 */
package nl.ns.component.tickets.route

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import nl.ns.component.tickets.R

class StopView(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var color: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var filled: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var strokeWidth: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.StopView, 0, 0)
        color = attrs.getColor(
            R.styleable.StopView_stopViewColor,
            ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault)
        )
        strokeWidth = attrs.getDimensionPixelSize(
            R.styleable.StopView_stopViewStrokeWidth,
            DEFAULT_STROKE_WIDTH
        )
        filled = attrs.getBoolean(R.styleable.StopView_stopViewFill, false)
        attrs.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = width / 2
        paint.style = if (filled) Paint.Style.FILL else Paint.Style.STROKE
        paint.color = color
        paint.strokeWidth = strokeWidth.toFloat()
        // The radius is half the width minus half the stroke, which keeps the stroke inside the
        // view: width 20 and stroke 2 give 10 - 1 = 9. Height sets only the centre, so a view
        // shorter than it is wide clips the circle.
        canvas.drawCircle(
            (width / 2).toFloat(), (height / 2).toFloat(),
            (size - strokeWidth / 2).toFloat(), paint
        )
    }

    private companion object {
        /**
         * In pixels, because getDimensionPixelSize returns the default unchanged.
         */
        const val DEFAULT_STROKE_WIDTH = 2
    }
}
