/*
 * Shows a station's long name on one ellipsized line and, after the next layout pass, swaps in the
 * middle name if the long one is too wide. setStationsNamen sets the long name and registers a
 * global layout listener. onGlobalLayout removes that listener, measures the long name with the
 * view's paint and compares the result to the layout width.
 */
package nl.ns.commonandroid.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.google.api.client.util.Strings;

import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Version;

/**
 * Toont de lange stationsnaam, of de middelste naam als de lange niet past.
 */
public class StationsNamenTextView extends TextViewExtended implements
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * onGlobalLayout reads this, so it must be set before that callback runs.
     */
    private Station.Namen namen;

    public StationsNamenTextView(Context context) {
        this(context, null);
    }

    public StationsNamenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setEllipsize(TextUtils.TruncateAt.END);
        this.setLines(1);
    }

    @SuppressWarnings("deprecation")
    @TargetApi(16)
    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16 on; removing first makes each
        // registration run only once.
        if (Version.isVersionJellyBeanOrHigher()) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
        }

        // Check if fits, if not then use middle name
        Rect bounds = new Rect();
        Paint textPaint = this.getPaint();
        textPaint.getTextBounds(namen.getLang(), 0, namen.getLang().length(),
                bounds);

        int textWidth = bounds.width();

        Layout layout = this.getLayout();
        // With no layout yet, or no middle name, the long name stays and ellipsizing cuts it if
        // needed.
        if (layout != null && textWidth > layout.getWidth() &&
                !Strings.isNullOrEmpty(namen.getMiddel())) {
            this.setText(namen.getMiddel());
        } else {
            this.setText(namen.getLang());
        }

    }

    public void setStationsNamen(Station.Namen namen) {
        this.setText(namen.getLang());

        getViewTreeObserver().addOnGlobalLayoutListener(this);

        this.namen = namen;
    }
}
