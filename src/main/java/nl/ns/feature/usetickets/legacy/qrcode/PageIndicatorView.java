/*
 * Draws a horizontal row of page indicators, one per PaintableIndicator, and highlights the one at
 * the selected index. Each item is drawn as its icon bitmap or, when it has no icon for its state,
 * as a filled circle with its paint, centred vertically. Dot radius and spacing come from styled
 * attributes and default to 2dp and 6dp.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableKt;

import java.util.ArrayList;
import java.util.List;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.feature.usetickets.legacy.R;

public final class PageIndicatorView extends View {

    private final int dotRadius;
    private int dotPadding;
    private int selectedIndex;
    private List<PaintableIndicator> items = new ArrayList<>(10);

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        try {
            dotRadius = attributes.getDimensionPixelSize(R.styleable.PageIndicatorView_pageIndicatorViewIndicatorRadius, DensityExtensionsKt.getDp(2));
            dotPadding = attributes.getDimensionPixelSize(R.styleable.PageIndicatorView_pageIndicatorViewIndicatorPadding, DensityExtensionsKt.getDp(6));
        } finally {
            attributes.recycle();
        }
    }

    private boolean isSelectedIndex(int index) {
        return index == selectedIndex;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int diameter = dotRadius * 2;
        for (int i = 0; i < items.size(); i++) {
            canvas.save();
            // Each item is shifted right by one diameter plus the padding per index; e.g. a 2dp
            // radius with 6dp padding puts item 2 at paddingLeft + 2 * (4 + 6) = 20dp.
            canvas.translate(getPaddingLeft() + (diameter + dotPadding) * i, 0);

            PaintableIndicator indicator = items.get(i);
            if (indicator.getIcon(isSelectedIndex(i)).isPresent()) {
                Drawable icon = indicator.getIcon(isSelectedIndex(i)).get();
                // The icon is drawn at its intrinsic size from the slot's left edge, centred on
                // the view's height, and is not scaled to the dot diameter.
                canvas.drawBitmap(DrawableKt.toBitmap(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null), 0, (float) getHeight() / 2 - (float) icon.getIntrinsicHeight() / 2, null);
            } else {
                canvas.drawCircle(dotRadius, (float) getHeight() / 2, dotRadius, indicator.getPaint(isSelectedIndex(i)));
            }

            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width is n diameters plus n-1 gaps plus 2dp; e.g. three items with a 2dp radius
        // and 6dp padding give 12 + 12 + 2 = 26dp before view padding. An empty list measures as
        // zero content.
        int lineLength = items.isEmpty() ? 0 : items.size() * (dotRadius * 2) + (items.size() - 1) * dotPadding + DensityExtensionsKt.getDp(2);
        int width = lineLength + getPaddingLeft() + getPaddingRight();
        int height = (items.isEmpty() ? 0 : dotRadius * 2) + getPaddingTop() + getPaddingBottom();
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(width, height);
    }

    public void setIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    /**
     * The list is kept as given; a new measure is requested, so a changed item count resizes the
     * view.
     */
    public void setItems(List<PaintableIndicator> items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    /**
     * Only stores the spacing, with no layout or redraw requested, so the new value shows at the
     * next measure and draw.
     */
    public void setPadding(int dotPadding) {
        this.dotPadding = dotPadding;
    }
}
