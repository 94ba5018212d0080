/*
 * Draws a text view's label as outlined text without calling the standard TextView drawing. onDraw
 * paints the same string twice at one centred point: first a 1dp anti-aliased stroke in a border
 * colour, then the fill in the current text colour on top. Text size and typeface are copied into
 * both paints on every draw, so changes made through the usual TextView setters show up.
 */
package nl.ns.android.activity.storingen.kaart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.nessie.fundamentals.R

class StrokeLabelTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private val strokePaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    private val measureRect = Rect()

    init {
        strokePaint.color = ContextCompat.getColor(context, R.color.BorderAlphaSubtle)
        strokePaint.textAlign = Paint.Align.CENTER
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = getDp(1f)
        strokePaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        strokePaint.textSize = textSize
        strokePaint.typeface = typeface
        textPaint.textSize = textSize
        textPaint.typeface = typeface
        textPaint.color = currentTextColor
        canvas.getClipBounds(measureRect)
        // The clip height is read first because measureRect is overwritten with the text bounds
        // next.
        val cHeight = measureRect.height()
        val text = text.toString()
        if (text.isNotEmpty()) {
            paint.getTextBounds(text, 0, text.length, measureRect)
            // Vertically centre the text baseline within the clip bounds
            val y = measureRect.height() / 2.0f - measureRect.bottom + cHeight / 2.0f
            canvas.drawText(text, width / 2.0f, y, strokePaint)
            canvas.drawText(text, width / 2.0f, y, textPaint)
        }
    }
}
