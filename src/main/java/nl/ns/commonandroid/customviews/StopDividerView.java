/*
 * Draws a vertical line down the horizontal centre of the view, solid or dashed, in a configurable
 * colour and stroke width. The constructors read the attributes and switch to a software layer.
 * onDraw reapplies colour, stroke and path effect to the shared paint on every draw, and onMeasure
 * narrows the view to the stroke width. Each setter changes one field and redraws.
 */
package nl.ns.commonandroid.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.Version;

public class StopDividerView extends View {

    private final Paint paint = new Paint();

    private int color;
    private int dashGapWidth;
    private int dashWidth;
    private boolean dashed;
    private int strokeWidth;

    /**
     * In pixels, not dp: getDimensionPixelSize returns defaults unconverted, and the dash defaults
     * of 5 are pixels too.
     */
    private static final int DEFAULT_STROKE_WIDTH = 5;
    /**
     * A colour resource id, resolved through getResources in initAttrs.
     */
    private static final int DEFAULT_COLOR = R.color.ns_blauw;

    public StopDividerView(Context context) {
        super(context);
        initAttrs(context, null);
        this.setLayerTypeSoftwareForDashedLineToWork();
    }

    public StopDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
        this.setLayerTypeSoftwareForDashedLineToWork();
    }

    public StopDividerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttrs(context, attrs);
        this.setLayerTypeSoftwareForDashedLineToWork();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StopDividerView);

        this.color = a.getColor(R.styleable.StopDividerView_stopDividerViewColor, getResources().getColor(DEFAULT_COLOR));
        this.strokeWidth = a.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewStrokeWidth, DEFAULT_STROKE_WIDTH);
        this.dashed = a.getBoolean(R.styleable.StopDividerView_stopDividerViewDashed, false);
        this.dashWidth = a.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewDashWidth, 5);
        this.dashGapWidth = a.getDimensionPixelSize(R.styleable.StopDividerView_stopDividerViewDashGapWidth, 5);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setLayerTypeSoftwareForDashedLineToWork() {
        // setLayerType exists from Honeycomb on; older versions keep the default layer.
        if (Version.isVersionHoneycombOrNewer()) {
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.paint.setColor(color);
        this.paint.setStrokeWidth(strokeWidth);

        if (dashed) {
            // The intervals are the on and off lengths with phase 0, so 5 and 5 give 5 px dashes
            // with 5 px gaps.
            paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGapWidth}, 0));
        } else {
            // Cleared explicitly because the paint is reused, and it would otherwise keep an
            // earlier dash effect.
            paint.setPathEffect(null);
        }

        int height = getHeight();
        int width = getWidth();

        // An integer centre: width 5 gives x 2.
        int x = width / 2;

        canvas.drawLine(x, 0, x, height, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width becomes strokeWidth whatever the parent offers, while the height computed by
        // super is kept.
        setMeasuredDimension(strokeWidth, getMeasuredHeight());
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setDashGapWidth(int dashGapWidth) {
        this.dashGapWidth = dashGapWidth;
        invalidate();
    }

    public void setDashWidth(int dashWidth) {
        this.dashWidth = dashWidth;
        invalidate();
    }

    public void setDashed(boolean dashed) {
        this.dashed = dashed;
        invalidate();
    }

    /**
     * Only a redraw is requested; the measured width follows at the next measure pass.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
