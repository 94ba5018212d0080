/*
 * Draws a background rectangle over the whole view, then a bar over it whose length is the level
 * out of MAX_LEVEL. Colours, level and orientation come from XML attributes, or from the default
 * colour resources with the one-argument constructor. setLevel and setOrientation store a new
 * value and request a redraw. A horizontal bar grows rightward across the full height and a
 * vertical bar grows downward across the full width, both from the top-left corner.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.commonandroid.R;

public class LevelBarView extends View {

    /**
     * Full scale: drawLevelBar divides the view's length by this to get pixels per level.
     */
    private final static int MAX_LEVEL = 100;

    private final Paint backgroundColor = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barColor = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Orientation orientation = Orientation.HORIZONTAL;

    /**
     * Stored as given, with no clamping; with width 300, a level of 50 draws to x 150.
     */
    private int level = 0;
    private int startLevel = 0;

    public LevelBarView(Context context) {
        super(context);
        // Only this constructor uses initPaint; the XML constructors set both colours in
        // initAttributes instead.
        initPaint(context);
    }

    public LevelBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LevelBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void drawBar(Canvas canvas, int width, int height) {
        this.drawRect(canvas, 0, 0, width, height, backgroundColor); //draw background
        this.drawLevelBar(canvas, width, height); //draw the bar
    }

    private void drawLevelBar(Canvas canvas, int width, int height) {
        float pixelsPerLevel;
        if (this.orientation == Orientation.HORIZONTAL) {
            // Fractional step, so level 100 fills the whole width for any width.
            pixelsPerLevel = (float) width / MAX_LEVEL;
            // e.g. width 250 gives 2.5 px per level, so level 37 gives 92.5, rounded to 93 px.
            this.drawRect(canvas, 0, 0, Math.round(level * pixelsPerLevel), height, barColor);
        } else {
            // Fractional step, so the bar is drawn even when height is below MAX_LEVEL.
            pixelsPerLevel = (float) height / MAX_LEVEL;
            this.drawRect(canvas, 0, 0, width, Math.round(level * pixelsPerLevel), barColor);
        }
    }

    /**
     * RectF takes right and bottom edges, so width and height act as sizes only because every
     * caller passes 0, 0 as left and top.
     */
    private void drawRect(Canvas canvas, int left, int top, int width, int height, Paint backgroundColor) {
        RectF background = new RectF(left, top, width, height);
        canvas.drawRect(background, backgroundColor);
    }

    private void initAttributes(Context context, AttributeSet set) {
        // Missing attributes fall back: the colours to the ns_level_bar resources, and level,
        // start level and orientation code to 0.
        TypedArray attrs = context.obtainStyledAttributes(set, R.styleable.LevelBarView);

        this.barColor.setColor(attrs.getColor(R.styleable.LevelBarView_barColor, getResources().getColor(R.color.ns_level_bar_bar_color)));
        this.backgroundColor.setColor(attrs.getColor(R.styleable.LevelBarView_backgroundColor, getResources().getColor(R.color.ns_level_bar_background)));
        this.level = attrs.getInt(R.styleable.LevelBarView_barLevel, 0);
        this.startLevel = attrs.getInt(R.styleable.LevelBarView_startLevel, 0);

        this.orientation = Orientation.fromCode((attrs.getInt(R.styleable.LevelBarView_orientation, 0)));

        // recycle hands the TypedArray back, so attrs must not be read after this line.
        attrs.recycle();
    }

    private void initPaint(Context context) {
        // Skipped in the layout editor, where the paints keep their default colour.
        if (!isInEditMode()) {
            backgroundColor.setColor(context.getResources().getColor(R.color.ns_level_bar_background));
            barColor.setColor(context.getResources().getColor(R.color.ns_level_bar_bar_color));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawBar(canvas, this.getWidth(), this.getHeight());
    }

    @Override
    protected void onMeasure(int measuredWidth, int measuredHeight) {
        super.onMeasure(measuredWidth, measuredHeight);
        // Passes the incoming spec values on as the dimensions, swapped for VERTICAL, replacing
        // what super.onMeasure set.
        if (this.orientation == Orientation.HORIZONTAL) {
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            setMeasuredDimension(measuredHeight, measuredWidth);
        }
    }

    public void setLevel(int level) {
        this.level = level;
        invalidate();
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public enum Orientation {
        HORIZONTAL(0),
        VERTICAL(1);

        final int code;

        private Orientation(int code) {
            this.code = code;
        }

        /**
         * A linear search over the constants; any code other than 0 or 1, such as 2, returns
         * HORIZONTAL instead of failing.
         */
        public static Orientation fromCode(int code) {
            for (Orientation orientation : Orientation.values()) {
                if (orientation.code == code) {
                    return orientation;
                }
            }
            return HORIZONTAL;
        }
    }

}
