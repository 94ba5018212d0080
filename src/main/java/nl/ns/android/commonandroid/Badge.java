/*
 * Text view that paints a filled circle behind its centred white text, blue by default and
 * changeable through setBadgeColor.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public class Badge extends TextViewExtended {

	private final Paint paint;

	public Badge(Context context) {
		this(context, null);
	}

	public Badge(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ContextCompat.getColor(context, R.color.ns_new_blue));

		setTextColor(ContextCompat.getColor(context, nl.ns.commonandroid.R.color.ns_wit));
		setGravity(Gravity.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The circle is drawn before super.onDraw so the text lands on top. The radius is half the
		// height, so a view wider than it is tall shows a circle narrower than the view.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, paint);
		super.onDraw(canvas);
	}

	/**
	 * Does not invalidate, so the new colour appears on the next redraw.
	 */
	public void setBadgeColor(@ColorInt int color) {
		paint.setColor(color);
	}
}
