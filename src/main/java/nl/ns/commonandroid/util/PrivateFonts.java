package nl.ns.commonandroid.util;

import android.content.Context;
import android.graphics.Typeface;

import nl.ns.commonandroid.util.font.FontCache;

/**
 * List of available Fonts.
 */
public enum PrivateFonts {

    Roboto_Light("Roboto-Light.ttf"),
    Roboto_Thin("Roboto-Thin.ttf"),
    Roboto_Medium("Roboto-Medium.ttf"),
    /**
     * The value is a file name passed to FontCache, so it must match an available font file name
     * exactly.
     */
    NsLight("nssansreg-webfont.ttf"),
    NsBold("nssanbol-webfont.ttf"),
    NsMedium("Frutiger_LT_55.ttf");
    
    private String fontFile;

    private PrivateFonts(String fontFile) {
        this.fontFile = fontFile;
    }

    public String getFontFile() {
        return fontFile;
    }

    /**
     * Provide a caching version of loading Font as Typeface object. Multiple usage of the same font does not lead to a new one being loaded.
     *
     * @param context calling context.
     * @return Typeface object.
     */
    public Typeface getTypeFace(Context context) {
        // Loading goes through FontCache, so repeated calls for the same file do not create a new
        // Typeface each time.
        return FontCache.getTypeFace(context, fontFile);
    }
}
