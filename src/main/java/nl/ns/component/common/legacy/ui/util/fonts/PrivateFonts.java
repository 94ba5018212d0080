/*
 * Names three fonts, each tied to a font file name; getTypeFace passes that name and a context to
 * FontCache, and getFontFile exposes the bare name.
 */
package nl.ns.component.common.legacy.ui.util.fonts;

import android.content.Context;
import android.graphics.Typeface;

import nl.ns.commonandroid.util.font.FontCache;

/**
 * Contains the app's private fonts.
 */
public enum PrivateFonts {
    NsLight("nssansreg-webfont.ttf"),
    NsBold("nssanbol-webfont.ttf"),
    NsMedium("Frutiger_LT_55.ttf");

    private String fontFile;


    PrivateFonts(String fontFile) {
        this.fontFile = fontFile;
    }


    public String getFontFile() {
        return fontFile;
    }

    public Typeface getTypeFace(Context context) {
        return FontCache.getTypeFace(context, fontFile);
    }
}
