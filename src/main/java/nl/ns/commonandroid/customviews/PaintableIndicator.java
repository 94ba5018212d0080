package nl.ns.commonandroid.customviews;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import nl.ns.commonandroid.util.Optional;

/**
 * Supplies PageIndicatorView, per selected state, an icon to draw, or else a paint for the circle.
 */
public interface PaintableIndicator {
	public Paint getPaint(boolean isSelected);

    public Optional<Drawable> getIcon(boolean isSelected);
}
