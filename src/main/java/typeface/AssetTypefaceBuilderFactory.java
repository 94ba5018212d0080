/*
 * Wraps the platform Typeface.Builder constructor that reads a font file from a path inside the
 * app assets.
 */
package typeface;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public abstract class AssetTypefaceBuilderFactory {

    public static Typeface.Builder fromAsset(AssetManager assetManager, String filePath) {
        return new Typeface.Builder(assetManager, filePath);
    }
}
