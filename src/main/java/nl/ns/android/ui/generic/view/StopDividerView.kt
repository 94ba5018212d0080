/*
 * Draws a vertical divider line, solid or dashed, through the horizontal center of the view over
 * its full height. XML attributes seed the color, stroke width and dash sizes, and each property
 * setter triggers a redraw. onDraw reconfigures the shared paint from the current values on every
 * draw, and the measured width is forced to the stroke width.
 */
package nl.ns.android.ui.generic.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import nl.ns.spaghetti.R

class StopDividerView : View {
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
    var dashed = false
        set(value) {
            field = value
            invalidate()
        }
    var dashWidth = 0
        set(value) {
            field = value
            invalidate()
        }
    var dashGapWidth = 0
        set(value) {
            field = value
            invalidate()
        }
    private val paint = Paint()
    /**
     * Built anew on each read so it reflects the current dashWidth and dashGapWidth, with a zero
     * phase.
     */
    private val dashPathEffect: DashPathEffect
        get() = DashPathEffect(floatArrayOf(dashWidth.toFloat(), dashGapWidth.toFloat()), 0f)

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.StopDividerView, 0, 0)
        color = array.getColor(R.styleable.StopDividerView_stopDividerViewColor, ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault))
        // The fallbacks of 5 are raw pixel values, not density-scaled, and the same holds for the
        // dash sizes below.
        strokeWidth = array.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewStrokeWidth, 5)
        dashed = array.getBoolean(R.styleable.StopDividerView_stopDividerViewDashed, false)
        dashWidth = array.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewDashWidth, 5)
        dashGapWidth = array.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewDashGapWidth, 5)
        setLayerType(LAYER_TYPE_SOFTWARE, null) // necessary for dashed line
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = color
        paint.strokeWidth = strokeWidth.toFloat()
        if (dashed) {
            paint.pathEffect = dashPathEffect
        } else {
            // Cleared explicitly because the paint is reused and may still hold a dash effect from
            // an earlier draw.
            paint.pathEffect = null
        }
        canvas.drawLine(
            (width / 2).toFloat(),
            0f,
            (width / 2).toFloat(),
            height.toFloat(),
            paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the height the parent allowed but makes the view exactly strokeWidth pixels wide.
        // With a width of 5, the line is drawn at x = 5 / 2 = 2.
        setMeasuredDimension(strokeWidth, measuredHeight)
    }
}
