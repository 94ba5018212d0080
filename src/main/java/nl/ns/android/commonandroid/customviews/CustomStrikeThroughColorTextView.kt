/*
 * Draws a line across a text view's text area in a chosen color, on top of the normal text. The
 * on/off flag and the color are kept in fields that onDraw reads after the superclass has drawn.
 * setStrikeThrough asks for a redraw, but setStrikeThroughColor does not, so a new color shows
 * only when the view next redraws.
 */
package nl.ns.android.commonandroid.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.component.common.legacy.ui.views.TextViewExtended

@Suppress("WeakerAccess")
/**
 * Extended [TextViewExtended] that supports strikethrough color.
 */
open class CustomStrikeThroughColorTextView : TextViewExtended {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val paint = Paint()
    private var strikeThrough = false
    /**
     * As a paint color, 0 is fully transparent, so the line stays invisible until a color is set.
     */
    private var strikeThroughColor = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strikeThrough) {
            paint.color = strikeThroughColor
            paint.style = Paint.Style.FILL
            paint.isStrikeThruText = true
            // The line is 2.dp thick and drawn 2.dp below the vertical centre. It runs from the
            // left padding to the width minus the right padding, so it covers only the content
            // area.
            paint.strokeWidth = 2.dp.toFloat()
            canvas.drawLine(
                paddingLeft.toFloat(),
                height / 2f + 2.dp,
                (width - paddingRight).toFloat(),
                height / 2f + 2.dp,
                paint
            )
        }
    }

    fun setStrikeThrough(strikeThrough: Boolean) {
        this.strikeThrough = strikeThrough
        invalidate()
    }

    fun setStrikeThroughColor(strikeThroughColor: Int) {
        this.strikeThroughColor = strikeThroughColor
    }
}
