/*
 * Draws text with an outline by rendering it twice: a stroke pass in the background colour, then a
 * normal fill pass in the text's own colour on top.
 */
package nl.ns.feature.welnetia.map.markers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import nl.ns.nessie.fundamentals.R

class WhiteOutlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var outlineColor: Int = ContextCompat.getColor(context, R.color.BgDefault)
    private var outlineWidth: Float = dpToPx(context, 2f).toFloat()

    override fun onDraw(canvas: Canvas) {
        val originalTextColor = currentTextColor

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = outlineWidth
        setTextColor(outlineColor)
        super.onDraw(canvas)

        // Restores the colour so that the fill pass and any later reader see the real text colour,
        // not the outline colour.
        setTextColor(originalTextColor)
        paint.style = Paint.Style.FILL
        super.onDraw(canvas)
    }

    companion object {
        /**
         * Rounds to the nearest pixel: 2dp at density 2.625 gives 5.25 + 0.5 = 5.75, which is
         * truncated to 5.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density + 0.5f).toInt()
        }
    }
}
