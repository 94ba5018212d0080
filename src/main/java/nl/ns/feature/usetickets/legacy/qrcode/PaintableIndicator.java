/*
 * Describes one page indicator's look in each selection state: a dot paint, or an optional icon
 * drawn instead.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.Optional;

public interface PaintableIndicator {
    Paint getPaint(boolean selected);

    Optional<Drawable> getIcon(boolean selected);
}
