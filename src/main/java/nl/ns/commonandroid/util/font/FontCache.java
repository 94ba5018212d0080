/*
 * Loads a typeface from app assets once per asset path and keeps it in a process-wide concurrent
 * map, so later calls for the same path get that same object.
 */
package nl.ns.commonandroid.util.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public final class FontCache {

    private static final Map<String, Typeface> FONT_CACHE = new ConcurrentHashMap<>();

    public static Typeface getTypeFace(final Context context, final String assetPath) {
        Typeface typeface = FONT_CACHE.get(assetPath);
        // If two threads miss at once, each creates a typeface and the later put replaces the
        // earlier entry; entries are never removed.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            FONT_CACHE.put(assetPath, typeface);
        }

        return typeface;
    }
}
