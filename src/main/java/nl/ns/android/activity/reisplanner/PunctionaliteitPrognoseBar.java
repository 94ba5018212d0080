/*
 * Draws a thin horizontal indicator, centred vertically. It has three coloured segments in the
 * order rustig, gemiddeld, druk; the segment chosen by largeBar is stretched wide and the other
 * two stay short. When disabled, it draws one bar in the disabled colour instead. setPrognose and
 * setPunctualiteit map their input to largeBar and request a redraw, and onDraw reads largeBar to
 * pick between the two renderings.
 */
package nl.ns.android.activity.reisplanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.domein.reisplanner.PrognoseCategorie;
import nl.ns.commonandroid.util.ScreenDensityUtil;

public class PunctionaliteitPrognoseBar extends View {

    /**
     * These sizes go through ScreenDensityUtil.convertToPixels before drawing; the 30 in the width
     * methods does not.
     */
    private static final int BAR_GAP = 2;
    private static final int WIDTH_SMALL_BAR = 12;
    private static final int BAR_HEIGHT = 3;

    /**
     * Static, so every instance shares these paints, and each constructor sets their colours again
     * from the application resources.
     */
    private static final Paint druk = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint gemiddeld = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint rustig = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final Paint disabled = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LargeBar largeBar = LargeBar.DISABLED;

    public PunctionaliteitPrognoseBar(Context context) {
        super(context);
        initFontColors();
    }

    public PunctionaliteitPrognoseBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFontColors();
    }

    public PunctionaliteitPrognoseBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFontColors();
    }

    private int calculateComponentWidth() {
        // Leaves a fixed 30 pixels free on the right, besides the padding.
        return getWidth() - getPaddingRight() - 30;
    }

    private int calculateLargeBarWidth(int smallBarWidth, int barGap) {
        // Example: with width 300, small bar 12, gap 2 and padding 0, the result is 300 - 2*(12-2)
        // - 0 - 30 = 250.
        return getWidth() - 2 * (smallBarWidth - barGap) - getPaddingRight() - 30;
    }

    private void initFontColors() {
        if (!isInEditMode()) {
            druk.setColor(ReisplannerApplication.getAppContext().getResources().getColor(R.color.druk));
            gemiddeld.setColor(ReisplannerApplication.getAppContext().getResources().getColor(R.color.gemiddeld));
            rustig.setColor(ReisplannerApplication.getAppContext().getResources().getColor(R.color.rustig));
            disabled.setColor(ReisplannerApplication.getAppContext().getResources().getColor(R.color.disabled));
        }
    }

    private void renderDisabledState(final Canvas canvas, final int height, final int barHeight,
                                     final int top) {
        canvas.drawRect(0, top, calculateComponentWidth(), top + barHeight, disabled);
    }

    private void renderIndicators(final Canvas canvas, final int height, final int barHeight,
                                  final int top) {
        final int gap = ScreenDensityUtil.convertToPixels(BAR_GAP, ReisplannerApplication.getAppContext());
        final int smallLeft = ScreenDensityUtil.convertToPixels(WIDTH_SMALL_BAR, ReisplannerApplication.getAppContext());
        final int componentWidth = calculateLargeBarWidth(smallLeft, gap);

        int left = 0;
        int right;
        final int bottom = top + barHeight;

        // rustig
        right = ((LargeBar.RUSTIG == largeBar ? componentWidth : smallLeft) + left);
        // With the numbers above and rustig as the large bar, rustig spans 0 to 250, gemiddeld 252
        // to 264 and druk 266 to 278; each later segment starts one gap after the previous right
        // edge.
        canvas.drawRect(left, top, right, bottom, rustig);

        // gemiddeld
        left = right + gap;
        right = (left + (LargeBar.GEMIDDELD == largeBar ? componentWidth : smallLeft));
        canvas.drawRect(left, top, right, bottom, gemiddeld);

        // druk
        left = right + gap;
        right = (left + (LargeBar.DRUK == largeBar ? componentWidth : smallLeft));
        canvas.drawRect(left, top, right, bottom, druk);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // In the layout editor nothing is drawn, matching initFontColors, which also sets no
        // colours there.
        if (!isInEditMode()) {
            final int height = getHeight();
            final int barHeight = ScreenDensityUtil.convertToPixels(BAR_HEIGHT, ReisplannerApplication.getAppContext());
            // Centres the bar vertically: a height of 20 and a bar of 3 give top 8 and bottom 11.
            final int top = (height - barHeight) / 2;

            if (LargeBar.DISABLED == largeBar) {
                renderDisabledState(canvas, height, barHeight, top);
            } else {
                renderIndicators(canvas, height, barHeight, top);
            }
        }
    }

    /**
     * Only changes the state, without invalidate, so the disabled bar shows on the next redraw
     * triggered elsewhere.
     */
    public void setDisabled() {
        largeBar = LargeBar.DISABLED;
    }

    public void setPrognose(PrognoseCategorie prognoseCategorie) {
        // A null category throws NullPointerException, as any Java switch on a null enum does. A
        // category outside these three cases leaves largeBar as it was.
        switch (prognoseCategorie) {
            case een:
                this.largeBar = LargeBar.RUSTIG;
                break;
            case twee:
                this.largeBar = LargeBar.GEMIDDELD;
                break;
            case drie:
                this.largeBar = LargeBar.DRUK;
                break;
        }
        invalidate();
    }

    public void setPunctualiteit(int punctualiteit) {
        // The ranges do not overlap, so exactly one branch runs: 95 gives RUSTIG, 85 gives
        // GEMIDDELD and 69 gives DRUK. Calling this or setPrognose overwrites whatever the other
        // chose.
        if (punctualiteit >= 90) {
            largeBar = LargeBar.RUSTIG;
        }
        if (punctualiteit >= 70 && punctualiteit < 90) {
            largeBar = LargeBar.GEMIDDELD;
        }
        if (punctualiteit < 70) {
            largeBar = LargeBar.DRUK;
        }
        invalidate();
    }

    /**
     * Names the segment drawn wide; DISABLED, the initial value, makes onDraw draw the single
     * plain bar instead.
     */
    private enum LargeBar {
        RUSTIG,
        GEMIDDELD,
        DRUK,
        DISABLED
    }
}
