/*
 * SeekBar that can draw tick marks beneath the normal bar, one per progress step from 0 to
 * getMax(). Sizes and color come from styled attributes, with dp defaults converted to pixels when
 * an attribute or the whole attribute set is missing. Ticks stay off until
 * setIndicatorsEnabled(true), and strongIndicatorEvery makes every n-th tick larger. Both setters
 * request a redraw and return this for chaining.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * A SeekBar with a customisable set of indicators
 */
public class IndicatorSeekBar extends SeekBar {

    private static final String DEFAULT_COLOR = "#999999";

    private final Paint indicatorPaint = new Paint();

    /**
     * Pixel sizes; a strongIndicatorSteps of 0 means no strong ticks.
     */
    private int indicatorHeight, strongIndicatorHeight, indicatorWidth, strongIndicatorWidth, strongIndicatorSteps;

    private boolean drawIndicators;

    public IndicatorSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if(attrs != null) {
            final TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
            indicatorHeight = mTypedArray.getDimensionPixelSize(R.styleable.IndicatorSeekBar_seekBarIndicatorHeight, ScreenDensityUtil.convertToPixels(6, context));
            indicatorWidth = mTypedArray.getDimensionPixelSize(R.styleable.IndicatorSeekBar_seekBarIndicatorWidth, ScreenDensityUtil.convertToPixels(2, context));
            strongIndicatorHeight = mTypedArray.getDimensionPixelSize(R.styleable.IndicatorSeekBar_seekBarStrongIndicatorHeight, ScreenDensityUtil.convertToPixels(8, context));
            strongIndicatorWidth = mTypedArray.getDimensionPixelSize(R.styleable.IndicatorSeekBar_seekBarStrongIndicatorWidth, ScreenDensityUtil.convertToPixels(3, context));
            indicatorPaint.setColor(mTypedArray.getColor(R.styleable.IndicatorSeekBar_seekBarIndicatorColor, Color.parseColor(DEFAULT_COLOR)));
        }
        else {
            indicatorHeight = ScreenDensityUtil.convertToPixels(6, context);
            strongIndicatorHeight = ScreenDensityUtil.convertToPixels(8, context);
            indicatorWidth = ScreenDensityUtil.convertToPixels(2, context);
            strongIndicatorWidth = ScreenDensityUtil.convertToPixels(3, context);
            indicatorPaint.setColor(Color.parseColor(DEFAULT_COLOR));
        }
    }

    @Override
    protected final synchronized void onDraw(Canvas canvas) {
        int mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Ticks hang down from the vertical middle of the view.
        int mHeight = getHeight() / 2;

        if(drawIndicators) {
            int sWidth = getPaddingLeft();
            // Integer step, so getMax() must be above 0 here. For example, a 300 px track with max
            // 10 gives 30 px, placing ticks at 0, 30, ... 270 from the left padding.
            int sStep = mWidth / getMax();
            for (int i = 0; i <= getMax(); i++) {
                canvas.save();
                if (i == getMax()) {
                    // The last tick is placed at the track's end minus a tick width, using the
                    // strong width whenever strong ticks are enabled, rather than at max times
                    // step. For example, a 305 px track with max 10 has a step of 30, but the last
                    // tick goes near 305 instead of 300.
                    canvas.translate(mWidth - (strongIndicatorSteps != 0 ? strongIndicatorWidth : indicatorWidth), 0);
                } else {
                    canvas.translate((i * sStep), 0);
                }
                int indWidth = indicatorWidth;
                int indHeight = indicatorHeight;
                // Checking for 0 first avoids a modulo by zero; with strongIndicatorEvery(5) and
                // max 10, ticks 0, 5 and 10 are strong.
                if (strongIndicatorSteps != 0 && (i % strongIndicatorSteps) == 0) {
                    indWidth = strongIndicatorWidth;
                    indHeight = strongIndicatorHeight;
                }
                // sWidth adds the left padding, since the translation counts only from the track
                // start.
                canvas.drawRect(sWidth, mHeight, sWidth + indWidth, (mHeight + indHeight), indicatorPaint);
                canvas.restore();
            }
        }
        // Called last so the track and thumb are painted over the ticks.
        super.onDraw(canvas);
    }

    public IndicatorSeekBar setIndicatorsEnabled(boolean enabled) {
        drawIndicators = enabled;
        invalidate();
        return this;
    }

    public IndicatorSeekBar strongIndicatorEvery(int tickCount) {
        strongIndicatorSteps = tickCount;
        invalidate();
        return this;
    }

}
