/*
 * Image button that can paint a small filled dot near its top-right corner, over the image. Colour
 * and visibility come from XML attributes or from the setters, and both setters invalidate so the
 * change is redrawn. The dot stays hidden unless it is turned on.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.ScreenDensityUtil;

public class LedImageButton extends AppCompatImageButton {

	private final Paint paint;

	private int ledColor;
	private boolean ledVisible;
	private int ledMargin;
	private int ledSize;

	public LedImageButton(Context context) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		initAttributes(context, null);
	}

	public LedImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		initAttributes(context, attrs);
	}

	/**
	 * Without attrs, the dot stays hidden and uses the default colour; margin and size are
	 * converted from dp on every construction.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		ledColor = ContextCompat.getColor(context, R.color.trip_ok_circle_color);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LedImageButton);
			// index 0: led color, index 1: led visibility
			ledColor = a.getColor(0, ledColor);
			ledVisible = a.getBoolean(1, false);

			// The TypedArray must be recycled once its values are read.
			a.recycle();
		}

		ledMargin = ScreenDensityUtil.convertToPixels(6.5f, context);
		ledSize = ScreenDensityUtil.convertToPixels(3.0f, context);

		paint.setColor(ledColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super draws the image first, so the dot is painted over it.
		super.onDraw(canvas);

		if (ledVisible) {
			// save and restore keep the translation confined to the dot.
			canvas.save();
			canvas.translate(getWidth() - ledMargin - ledSize, ledMargin);
			// The centre sits at ledSize / 2 inside the translated corner, but the radius is a
			// full ledSize. Example: with width 100, ledMargin 13 and ledSize 6, the origin moves
			// to (81, 13), the centre is (84, 16), and the dot spans x 78 to 90 and y 10 to 22.
			canvas.drawCircle(ledSize / 2, ledSize / 2, ledSize, paint);
			canvas.restore();
		}
	}

	public void setLedColor(int color) {
		ledColor = color;
		paint.setColor(color);
		invalidate();
	}

	public void setLedVisibility(boolean visible) {
		ledVisible = visible;
		invalidate();
	}
}
