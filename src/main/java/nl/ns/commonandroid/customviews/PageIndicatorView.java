/*
 * Draws a row of page indicators, one per PaintableIndicator, with the item at index in its
 * selected state. Each item is drawn as its icon when one is present, or else as a circle in its
 * paint. Items are placed at a fixed step of diameter plus padding, starting after the left
 * padding. onMeasure sizes the width to fit the row, and a touch listener maps the x position to
 * an item index for the click listener.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.BitmapUtils;
import nl.ns.commonandroid.util.ScreenDensityUtil;

public class PageIndicatorView extends View {
    /**
     * In dp; the constructor converts them to pixels when the XML attributes are absent.
     */
    private static final int DEFAULT_CIRCLE_RADIUS_DP = 2;
    private static final int DEFAULT_PADDING_DP = 6;

    private List<PaintableIndicator> items = new ArrayList<PaintableIndicator>(10);
    private int padding;
    private int circleRadius;
    /**
     * Selected position, not range-checked; a value outside the list leaves every item unselected.
     */
    private int index;

    private OnItemClickListener onItemClickListener;

    public PageIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);

        this.circleRadius = a.getDimensionPixelSize(R.styleable.PageIndicatorView_pageIndicatorViewIndicatorRadius,
                ScreenDensityUtil.convertToPixels(DEFAULT_CIRCLE_RADIUS_DP, context));
        this.padding = a.getDimensionPixelSize(R.styleable.PageIndicatorView_pageIndicatorViewIndicatorPadding,
                ScreenDensityUtil.convertToPixels(DEFAULT_PADDING_DP, context));

        a.recycle();

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no items there is nothing to pick, and the width could not be split.
                if (items.isEmpty()) {
                    return false;
                }
                final int size = getWidth();
                // The whole width is split into equal slots: width 300 with 3 items gives 100, so
                // a touch at x 250 reports index 2.
                final int maxTabWidth = size / items.size();

                // Without a listener the touch is not consumed.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked((int) (event.getX() / maxTabWidth));
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    private boolean isSelected(final int index) {
        return index == this.index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = 2 * this.circleRadius;

        for (int i = 0; i < items.size(); i++) {
            canvas.save();
            // Slot i starts at i * (2r + padding) plus the left padding; r 3, padding 10 and i 2
            // give 32 px plus the padding.
            canvas.translate(i * (width + padding) + getPaddingLeft(), 0);
            PaintableIndicator item = items.get(i);
            if (item.getIcon(isSelected(i)).isPresent()) {
                Drawable drawable = item.getIcon(isSelected(i)).get();
                // The icon's left edge sits at the slot start, centred vertically by its intrinsic
                // height; a bitmap is made from the drawable on every draw.
                canvas.drawBitmap(BitmapUtils.drawableToBitmap(drawable), 0, (getHeight() / 2) - drawable.getIntrinsicHeight() / 2, null);
            } else {
                canvas.drawCircle(circleRadius, getHeight() / 2, circleRadius, item.getPaint(isSelected(i)));
            }
            canvas.restore();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits n circles and n - 1 gaps plus 2 dp: 4 items, r 4 and padding 12 give 32 + 36 px + 2
        // dp. An empty list takes 110 px.
        int width = items.size() == 0 ? 110 : (items.size()
                * (2 * circleRadius) + (items.size() - 1) * padding + ScreenDensityUtil.convertToPixels(2, getContext()));
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), heightMeasureSpec);
    }

    /**
     * Neither relayout nor redraw is requested; the value applies at the next measure and draw, as
     * does setPadding.
     */
    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public void setItems(List<PaintableIndicator> items) {
        // Keeps the caller's list itself, and relays out because the measured width depends on the
        // item count.
        this.items = items;
        requestLayout();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public interface OnItemClickListener {
        void onItemClicked(int index);
    }
}
