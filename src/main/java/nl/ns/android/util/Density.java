package nl.ns.android.util;

import android.content.res.Resources;

import org.koin.java.KoinJavaComponent;

@kotlin.Deprecated(message = "Use nl.ns.component.common.legacy.ui.util.density")
public enum Density {
    LDPI(0.75F, "ldpi"),
    MDPI(1F, "mdpi"),
    HDPI(1.5F, "hdpi"),
    XHDPI(2F, "xhdpi"),
    XXHDPI(3F, "xxhdpi"),
    XXXHDPI(4F, "xxxhdpi");

    private static final double VARIANCE = 0.01;

    private final float multiplier;
    private final String code;

    private Density(float multiplier, String code) {
        this.multiplier = multiplier;
        this.code = code;
    }

    /**
     * Any value outside the listed ranges falls through to XXXHDPI, including values below 1 that
     * are not within 0.01 of 0.75.
     */
    public static Density getDensity(float density) {
        return getDensityAsString(density);
    }

    /**
     * Maps a display density to a density bucket, allowing a small variance
     * around the LDPI and HDPI values.
     */
    private static nl.ns.android.util.Density getDensityAsString(float density) {
        //if in variance range of LDPI
        if (Math.abs(density - LDPI.multiplier) < VARIANCE) {
            return LDPI;
        }
        //if in range between MDPI and HDPI
        else if (density >= MDPI.multiplier && density < HDPI.multiplier) {
            return MDPI;
        }
        //if in variance range of HDPI
        else if (Math.abs(density - HDPI.multiplier) < VARIANCE) {
            return HDPI;
        }
        //if in range between HDPI and XHDPI
        else if (density > HDPI.multiplier && density <= XHDPI.multiplier) {
            return XHDPI;
        } else if (density > XHDPI.multiplier && density <= XXHDPI.multiplier) {
            return XXHDPI;
        } else {
            return XXXHDPI;
        }
    }


    public String getCode() {
        return code;
    }

    /**
     * Ratio of this bucket to the base, e.g. XXHDPI against MDPI gives 3.0.
     */
    public float getScaleFactor(Density based) {
        return multiplier / based.multiplier;
    }


    public static Density getDensity() {
        return getDensity(KoinJavaComponent.<Resources>get(Resources.class).getDisplayMetrics().density);
    }
}
