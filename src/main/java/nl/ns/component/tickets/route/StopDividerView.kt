/*
 * Draws a vertical line down the horizontal centre of the view, solid or dashed, with a colour and
 * stroke width read from XML attributes or set in code. Every public property setter invalidates
 * the view, so onDraw copies the current values into the shared paint on the next frame. onMeasure
 * then makes the view exactly as wide as the stroke.
 */
package nl.ns.component.tickets.route

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import nl.ns.component.tickets.R

class StopDividerView(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    /**
     * Reused on every draw; onDraw overwrites its colour, stroke width and path effect each time,
     * so no earlier setting carries over.
     */
    private val paint = Paint()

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

    /**
     * Built fresh on every read from the current dash and gap widths, e.g. 5 and 5 give 5 px
     * dashes with 5 px gaps, starting at phase 0.
     */
    private val dashPathEffect: DashPathEffect
        get() = DashPathEffect(
            floatArrayOf(dashWidth.toFloat(), dashGapWidth.toFloat()),
            0F
        )

    init {
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.StopDividerView, 0, 0)

        color = attrs.getColor(
            R.styleable.StopDividerView_stopDividerViewColor,
            ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault)
        )

        // The fallback of 5 here and for both dash sizes is raw pixels, not dp, because
        // getDimensionPixelSize returns its default unchanged.
        strokeWidth = attrs.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewStrokeWidth, 5)
        dashed = attrs.getBoolean(R.styleable.StopDividerView_stopDividerViewDashed, false)
        dashWidth = attrs.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewDashWidth, 5)
        dashGapWidth = attrs.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewDashGapWidth, 5)
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Recycled only after every attribute has been read, since the typed array cannot be used
        // afterwards.
        attrs.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = color
        paint.strokeWidth = strokeWidth.toFloat()
        paint.pathEffect = if (dashed) dashPathEffect else null
        // The x position uses integer division, so a 5 px wide view puts the line at x = 2,
        // running from the top to the full height.
        canvas.drawLine(
            (width / 2).toFloat(), 0F,
            (width / 2).toFloat(), height.toFloat(), paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width ignores the parent's spec and equals strokeWidth, so the line fills the view
        // edge to edge; the height keeps what super measured.
        setMeasuredDimension(strokeWidth, measuredHeight)
    }
}
