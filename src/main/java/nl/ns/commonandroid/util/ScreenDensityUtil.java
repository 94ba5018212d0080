package nl.ns.commonandroid.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import nl.ns.commonandroid.util.functional.Tuple;

/**
 * Public constants match the Android density buckets in dots per inch.
 */
@SuppressWarnings("unused")
public final class ScreenDensityUtil {

    public static final int LDPI = 120;
    public static final int MDPI = 160;
    public static final int HDPI = 240;

    private ScreenDensityUtil() {
        // prevent instantiation
    }

    /**
     * Converts device specific pixels to density independent pixels.
     *
     * @param px the value in pixels.
     * @param context context to get resources and device specific display metrics.
     * @return A float value to represent dp equivalent to px value.
     */
    public static float convertToDPI(final int px, final Context context) {
        final Resources resources = context.getResources();
        // density is the scale factor relative to 160 dpi, e.g. 300 px at density 2.0 gives 150
        // dp.
        return px / resources.getDisplayMetrics().density;

    }

    /**
     * Converts density independent pixels to device specific pixels.
     *
     * @param dp the value in dp.
     * @param context context to get resources and device specific display metrics.
     * @return An int value to represent Pixels equivalent to dp according to device.
     */
    public static int convertToPixels(final float dp, final Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        // The cast truncates, e.g. 10.5 dp at density 1.5 is 15.75 px and returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * densityDpi is read from DisplayMetrics, which gained that field at API level 4.
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public static int getDensityDPI(final Context context) {
        final Resources resources = context.getResources();
        return resources.getDisplayMetrics().densityDpi;
    }

    public static int getHeightOfDeviceInPx(final Context context) {
        final Resources resources = context.getResources();
        return resources.getDisplayMetrics().heightPixels;
    }

    public static Tuple<Integer, Integer> getSizeOfScreenInDp(final Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Truncated toward zero, e.g. 1080 px at density 2.625 is 411.4 dp and gives 411.
        final int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        final int heightDp = (int) (displayMetrics.heightPixels / displayMetrics.density);
        return new Tuple<>(widthDp, heightDp);
    }

    public static int getWidthOfDeviceInDp(final Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    public static int getWidthOfDeviceInPx(final Context context) {
        final Resources resources = context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }

}
