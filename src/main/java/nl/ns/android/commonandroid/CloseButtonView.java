/*
 * Draws a close mark as two thin diagonal lines that run corner to corner inside the padding. The
 * colour comes from the closeButtonColor attribute and falls back to ns_white. The stroke width is
 * 1dp, set once in the constructor.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;

public class CloseButtonView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseButtonView(Context context) {
        this(context, null);
    }

    public CloseButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        int color = ContextCompat.getColor(context, R.color.ns_white);
        final TypedArray ta = context.obtainStyledAttributes(attrs, nl.ns.spaghetti.R.styleable.CloseButtonView);
        // The styled attributes are recycled after the colour is read. If ta is null, the ns_white
        // default set above stays.
        if (ta != null) {
            color = ta.getColor(nl.ns.spaghetti.R.styleable.CloseButtonView_closeButtonColor, ContextCompat.getColor(context, R.color.ns_white));
            ta.recycle();
        }

        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityExtensionsKt.getDp(1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The measured size sets the corners. In a 24x24 view with padding 4, the lines run from
        // (4,4) to (20,20) and from (20,4) to (4,20).
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        canvas.drawLine(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom(), paint);
        canvas.drawLine(width - getPaddingRight(), getPaddingTop(), getPaddingLeft(), height - getPaddingBottom(), paint);
    }
}
