package nl.ns.android.activity.stations;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.PaintableIndicator;
import nl.ns.commonandroid.util.Optional;

/**
 * Two indicator styles, normal and disruption (red), each producing a paint in its active or
 * inactive colour resource and never an icon.
 */
public enum ViewFlipperIndicator implements PaintableIndicator {
	NORMAAL(R.color.ns_reisadvies_indicator_inactive, R.color.ns_new_blue),
	STORING(R.color.ns_rood_inactief, R.color.ns_rood);

	private final int activeColor;
	private final int inactivecolor;

	/**
	 * Argument order is inactive first and active second, matching the resource order in the
	 * constants above.
	 */
	private ViewFlipperIndicator(int inactivecolor, int activeColor) {
		this.inactivecolor = inactivecolor;
		this.activeColor = activeColor;
	}

	@Override
	public Paint getPaint(boolean active) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Each call creates a fresh anti-aliased Paint and resolves the colour resource through
		// the application context.
		paint.setColor(ReisplannerApplication.getAppContext().getResources().getColor(active ? activeColor : inactivecolor));
		return paint;
	}

	@Override
	public Optional<Drawable> getIcon(boolean active) {
		// Neither style has an icon.
		return Optional.absent();
	}
}
