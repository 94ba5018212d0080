/*
 * TextView that, when enabled, paints a horizontal line across its content area after the normal
 * text has been drawn, in a color set by the caller.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * TextView that has a line through the text.
 */
public class CustomStrikeThroughColorTextView extends TextViewExtended {

    private boolean strikeThrough;
    /**
     * Stays 0 until setStrikeThroughColor is called, and 0 in Android's ARGB encoding is fully
     * transparent.
     */
    private int strikeThroughColor;

    public CustomStrikeThroughColorTextView(Context context) {
        super(context);
    }

    public CustomStrikeThroughColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStrikeThroughColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (strikeThrough) {
            Paint paint = new Paint();
            paint.setColor(strikeThroughColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrikeThruText(true);
            float strokeWidth = ScreenDensityUtil.convertToPixels(2, getContext());
            paint.setStrokeWidth(strokeWidth);

            float width = getWidth();
            float height = getHeight();
            float left = getPaddingLeft();
            // The line sits one stroke width (2 dp in pixels) below the vertical middle; for
            // example, a 40 px tall view with a 2 px stroke puts it at y 22.
            float top = (height / 2) + strokeWidth;
            float right = width - getPaddingRight();

            canvas.drawLine(left, top, right, top, paint);
        }
    }

    public void setStrikeThrough(boolean background) {
        this.strikeThrough = background;
        invalidate();
    }

    public void setStrikeThroughColor(int strikeThroughColor){
        // Does not invalidate, so set the color before setStrikeThrough(true), or the change shows
        // only on the next redraw.
        this.strikeThroughColor = strikeThroughColor;
    }

}
