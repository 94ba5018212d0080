/*
 * Supplies, for each selection state, an optional icon or else the paint for an indicator circle.
 */
package nl.ns.android.commonandroid.customviews;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.Optional;

public interface PaintableIndicator {
    Optional<Drawable> getIcon(boolean selected);

    Paint getPaint(boolean selected);
}
