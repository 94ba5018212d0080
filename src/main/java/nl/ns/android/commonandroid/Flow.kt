/*
 * Paints the part of the view below a curved top edge in one fill color, rebuilding the path on
 * every draw from the current width and height.
 */
package nl.ns.android.commonandroid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import nl.ns.android.activity.R

class Flow(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        backgroundPaint.color = ContextCompat.getColor(context, R.color.flow_background)
        backgroundPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        val leftY = height / 3f
        val rightY = height / 10f
        val leftX = width / 11f
        path.moveTo(0f, 7 * rightY)
        // For width 110 and height 100, the edge starts at (0,70), bends through control points
        // (50,66.7) and (60,33.3), and ends at (110,30).
        path.cubicTo(5 * leftX, 2 * leftY, 6 * leftX, leftY, width.toFloat(), rightY * 3)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()

        canvas.drawPath(path, backgroundPaint)
    }
}
