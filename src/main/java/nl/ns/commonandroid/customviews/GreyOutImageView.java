/*
 * ImageView that, once greyOut is called, draws through a colour filter that first removes all
 * saturation and then shifts the red, green and blue channels by a clamped lightness offset.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @description: Custom ImageView used to grey out the image.
 */
public class GreyOutImageView extends ImageView {

    public GreyOutImageView(Context context) {
        super(context);
    }

    public GreyOutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void adjustLightness(ColorMatrix colorMatrix, float lightness) {
        // Clamped to -255..255; for example, 300 becomes 255, which pushes every channel to full
        // white.
        lightness = cleanValue(lightness, 255f);
        // A zero offset adds no matrix, leaving only the grey conversion.
        if (Float.compare(lightness, 0f) == 0) {
            return;
        }
        float[] lightnessMatrixParams = new float[]{
                1, 0, 0, 0, lightness,
                0, 1, 0, 0, lightness,
                0, 0, 1, 0, lightness,
                0, 0, 0, 1, 0,
                0, 0, 0, 0, 1
        };
        ColorMatrix lightnessMatrix = new ColorMatrix(lightnessMatrixParams);
        // postConcat applies the offset after the desaturation already in the matrix.
        colorMatrix.postConcat(lightnessMatrix);
    }

    private float cleanValue(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }

    public void greyOut(float deltaLightness) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        ColorMatrix resultMatrix = new ColorMatrix();
        resultMatrix.postConcat(colorMatrix);
        adjustLightness(resultMatrix, deltaLightness);
        setColorFilter(new ColorMatrixColorFilter(resultMatrix));
    }

}
