/*
 * Creates a platform font variation axis from a tag and a value.
 */
package typeface;

import android.graphics.fonts.FontVariationAxis;

public abstract class FontVariationAxisFactory {

    public static FontVariationAxis create(String tag, float value) {
        return new FontVariationAxis(tag, value);
    }
}
