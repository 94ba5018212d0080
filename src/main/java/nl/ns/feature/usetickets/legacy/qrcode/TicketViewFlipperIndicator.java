/*
 * Supplies the paint for each page dot of the ticket view flipper, picking the color from the
 * selected flag; no drawable is returned for either state.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Optional;

import nl.ns.android.commonandroid.customviews.PaintableIndicator;
import nl.ns.spaghetti.R;

/**
 * Page dot for one ticket or attachment: blue when selected, grey otherwise, drawn without an icon.
 */
final class TicketViewFlipperIndicator implements PaintableIndicator {
    private final Context context;

    TicketViewFlipperIndicator(Context context) {
        this.context = context;
    }

    @Override
    public Optional<Drawable> getIcon(boolean selected) {
        return Optional.empty();
    }

    @Override
    public Paint getPaint(boolean selected) {
        // Anti-aliasing smooths the edges of whatever is drawn with this paint; a new Paint is
        // made on every call.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context,
                selected ? R.color.ns_new_blue : R.color.ns_reisadvies_indicator_inactive));
        return paint;
    }
}
