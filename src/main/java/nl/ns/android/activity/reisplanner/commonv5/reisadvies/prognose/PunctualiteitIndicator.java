/*
 * Colors a circle by a punctuality percentage, using strict thresholds. Above 80 is high, 51 to 80
 * is medium, 1 to 80 stops at low for 1 to 50, and 0 or below is disabled.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.prognose;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CircleView;

public class PunctualiteitIndicator extends CircleView {

    public PunctualiteitIndicator(Context context) {
        super(context);
    }

    public PunctualiteitIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ColorInt
    private int getCircleColor(int stiptheid) {
        // Boundaries are exclusive: 81 gives high and 80 gives medium. 51 gives medium and 50
        // gives low. 0 and the -1 sentinel give disabled.
        if (stiptheid > 80) {
            return ContextCompat.getColor(getContext(), R.color.punctualiteit_high);
        } else if (stiptheid > 50) {
            return ContextCompat.getColor(getContext(), R.color.punctualiteit_medium);
        } else if (stiptheid > 0) {
            return ContextCompat.getColor(getContext(), R.color.punctualiteit_low);
        } else {
            return ContextCompat.getColor(getContext(), R.color.disabled);
        }
    }

    public void update(int stiptheid) {
        setCircleColor(getCircleColor(stiptheid));
    }
}
