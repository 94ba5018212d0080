/*
 * Maps progress to 1 plus a sine of period 0.4 damped by 2^(−13·input), so input 0 gives 0.
 */
package nl.zenmeren.androidilib.ui.animation;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {

        double div = 0.4;
        double sine=Math.sin((input-div/4.0)*Math.PI*2.0/ div);

        double pow = Math.pow(2.0, -13.0f * input);

        return (float) (pow*sine + 1.0);
    }
}
