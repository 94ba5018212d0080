/*
 * Colors a circle by crowdedness category. een, twee and drie take the high, medium and low
 * punctuality colors, and any other category takes the disabled color. update sets the circle to
 * that color.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.prognose;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CircleView;
import nl.ns.android.domein.reisplanner.PrognoseCategorie;

public class DrukteIndicator extends CircleView {

    public DrukteIndicator(Context context) {
        super(context);
    }

    public DrukteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ColorInt
    private int getCircleColor(PrognoseCategorie prognoseCategorie) {
        // Switching on a null category throws NullPointerException, so update needs a non-null
        // value.
        switch (prognoseCategorie) {
            case een:
                return ContextCompat.getColor(getContext(), R.color.punctualiteit_high);
            case twee:
                return ContextCompat.getColor(getContext(), R.color.punctualiteit_medium);
            case drie:
                return ContextCompat.getColor(getContext(), R.color.punctualiteit_low);
            // Covers every category other than the three named ones.
            default:
                return ContextCompat.getColor(getContext(), R.color.disabled);
        }
    }

    public void update(PrognoseCategorie prognoseCategorie) {
        setCircleColor(getCircleColor(prognoseCategorie));
    }
}
