/*
 * Draws a horizontal row of page indicators, one per PaintableIndicator, and highlights the one at
 * the current index. Each item is drawn as its icon when getIcon returns one, or else as a filled
 * circle with the item's paint; both depend on whether the item is selected. onMeasure sizes the
 * view to fit the row. setItems triggers a remeasure and a redraw, while setIndex only redraws.
 */
package nl.ns.android.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableKt;

import java.util.ArrayList;
import java.util.List;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.spaghetti.R;

public final class PageIndicatorView extends View {
    /**
     * Starts empty, so the view measures to its padding alone until setItems is called.
     */
    private List<PaintableIndicator> items = new ArrayList<PaintableIndicator>(10);
    private final int indicatorRadius;
    private int indicatorPadding;
    private int index;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        try {
            // The radius and the gap between items come from XML and default to 2dp and 6dp.
            indicatorRadius = typedArray.getDimensionPixelSize(R.styleable.PageIndicatorView_pageIndicatorViewIndicatorRadius, DensityExtensionsKt.getDp(2));
            indicatorPadding = typedArray.getDimensionPixelSize(R.styleable.PageIndicatorView_pageIndicatorViewIndicatorPadding, DensityExtensionsKt.getDp(6));
        } finally {
            typedArray.recycle();
        }
    }

    private boolean isCurrentIndex(int index) {
        return index == this.index;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {

        super.onDraw(canvas);

        int diameter = indicatorRadius * 2;

        for (int i = 0; i < items.size(); i++) {
            canvas.save();
            // Each slot is one diameter plus one gap wide. With the defaults, item 2 starts at (6
            // + 4) * 2 = 20dp right of the left padding.
            canvas.translate((indicatorPadding + diameter) * i + getPaddingLeft(), 0);
            PaintableIndicator paintableIndicator = items.get(i);
            if (paintableIndicator.getIcon(isCurrentIndex(i)).isPresent()) {
                Drawable drawable = paintableIndicator.getIcon(isCurrentIndex(i)).get();
                // The icon is rasterized at its intrinsic size, drawn from the slot's left edge
                // and centred vertically on the view height.
                Bitmap icon = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                float drawableHeight = drawable.getIntrinsicHeight();
                canvas.drawBitmap(icon, 0, ((float) getHeight() / 2) - (drawableHeight / 2), null);
            } else {
                // The circle centre is offset by the radius, so the circle fills its slot from the
                // left edge.
                canvas.drawCircle(indicatorRadius, (float) getHeight() / 2, indicatorRadius, paintableIndicator.getPaint(isCurrentIndex(i)));
            }
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // For n items the row needs n diameters, n - 1 gaps and an extra 2dp. With the defaults
        // and 3 items that is 12 + 12 + 2 = 26dp, plus the horizontal padding.
        int desiredWidth =
                (items.isEmpty() ? 0 : (items.size() * indicatorRadius * 2) + (items.size() - 1) * indicatorPadding + DensityExtensionsKt.getDp(2))
                        + getPaddingLeft() + getPaddingRight();

        int desiredHeight = (items.isEmpty() ? 0 : indicatorRadius * 2) + getPaddingTop() + getPaddingBottom();

        // The view never measures smaller than its suggested minimum size.
        setMeasuredDimension(Math.max(desiredWidth, getSuggestedMinimumWidth()), Math.max(desiredHeight, getSuggestedMinimumHeight()));
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    /**
     * Requests a new layout as well, so a change in item count remeasures the view.
     */
    public void setItems(List<PaintableIndicator> items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    public void setPadding(int padding) {
        // Changes only the gap between indicators, which is read on the next measure and draw.
        indicatorPadding = padding;
    }
}
