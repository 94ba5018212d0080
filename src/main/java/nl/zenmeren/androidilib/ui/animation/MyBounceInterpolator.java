/*
 * Maps animation progress to an output by multiplying the input by the difference of two entries
 * in a fixed seven-value table, with the pair of entries chosen by the range the input falls in.
 */
package nl.zenmeren.androidilib.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {


    public MyBounceInterpolator(Context context, AttributeSet attributeSet) {

    }


    /**
     * Scales the input by a factor taken from the bounce values, chosen per input range.
     *
     * @param input the input value (0-1)
     * @return result
     */
    @Override
    public float getInterpolation(float input) {

        // Input 0.1 gives 0.1 × (2.8 − 2.0) = 0.08.
        if (input < 0.14) {
            return input * (bounceValues[1] - bounceValues[0]);
        }

        if (input < 0.28) {
            return input * (bounceValues[1] - bounceValues[2]);
        }

        if (input < 0.36 ) {
            return input * (bounceValues[2] - bounceValues[3]);
        }

        if (input < 0.52) {

            return input * (bounceValues[2] - bounceValues[3]);
        }

        if (input < 0.68) {
            return input * (bounceValues[4] - bounceValues[5]);
        }

        // Input 0.7 gives 0.7 × (2.04 − 2.0) = 0.028, while input 0.9 falls to the else branch and
        // gives 0.9 × (2.0 − 2.04) = −0.036.
        if (input < 0.84) {
            return input * (bounceValues[5] - bounceValues[6]);
        } else {
            return input * (bounceValues[6] - bounceValues[5]);
        }
    }

    /**
     * The branches above read this table by index 0 through 6 and use every entry.
     */
    private final float[] bounceValues = {
            2.0f,
            2.8f,
            1.7f,
            2.3f,
            1.9f,
            2.04f,
            2f,
    };


}
