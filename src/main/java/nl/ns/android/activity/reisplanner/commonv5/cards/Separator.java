/*
 * Paints a full-width horizontal band in separatorColor, centred vertically over a rectangle
 * filled with backgroundColor. The band height and both colours come from XML attributes in init,
 * and setBackgroundColor swaps the fill colour later and triggers a redraw.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.spaghetti.R;

public class Separator extends View {

    private final Paint paint = new Paint();

    /**
     * Painted over the whole view first. With the one-argument constructor both colours keep the
     * int default 0, which Android treats as fully transparent.
     */
    private int backgroundColor;
    private int separatorColor;
    private int separatorHeight;


    public Separator(Context context) {
        super(context);
        init(context, null);
    }

    public Separator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint.setStyle(Paint.Style.FILL);
        // Default band height, kept when no attributes are supplied.
        separatorHeight = ScreenDensityUtil.convertToPixels(20, context);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Separator);
            separatorHeight = array.getDimensionPixelSize(R.styleable.Separator_separator_height, ScreenDensityUtil.convertToPixels(20, context));
            separatorColor = array.getColor(R.styleable.Separator_separator_color, ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.separator_color));
            backgroundColor = array.getColor(R.styleable.Separator_separator_backgroundColor, ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_white));
            array.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        paint.setColor(backgroundColor);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);

        paint.setColor(separatorColor);

        // Integer division centres the band; a height of 51 and a band of 20 give top 15 and
        // bottom 35.
        int top = (getHeight() - separatorHeight) / 2;
        int bottom = top + separatorHeight;

        canvas.drawRect(0f, top, getWidth(), bottom, paint);
    }


    @Override
    public void setBackgroundColor(int color) {
        // Kept only for onDraw. super is not called, so View's own background is left unchanged,
        // and invalidate schedules the repaint.
        backgroundColor = color;

        invalidate();
    }


}
