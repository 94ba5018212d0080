/*
 * Picks one of six pointer drawables for a marker from an angle in degrees, and says where on the
 * drawn marker the anchor point lies. forAngle maps the angle to a constant. getAnchorX and
 * getAnchorY turn fixed offsets from the pointer's tip side into fractions of the marker view's
 * size.
 */
package nl.ns.android.activity.spoorkaart.util;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.spaghetti.R;

public enum MarkerIconEnum {
    TOP_RIGHT(-180, -135, R.drawable.pointer_bluedark_topright),
    RIGHT(-135, -45, R.drawable.pointer_bluedark_right),
    BOTTOM_RIGHT(-45, 0, R.drawable.pointer_bluedark_bottomright),
    BOTTOM_LEFT(0, 45, R.drawable.pointer_bluedark_bottomleft),
    LEFT(45, 135, R.drawable.pointer_bluedark_left),
    TOP_LEFT(135, 180, R.drawable.pointer_bluedark_topleft);

    /**
     * Each constant covers angles from angleFrom inclusive to angleTo exclusive, and together the
     * six ranges span -180 up to 180.
     */
    private final int angleTo;
    private final int angleFrom;

    @DrawableRes
    private final int markerRes;

    MarkerIconEnum(int angleFrom, int angleTo, @DrawableRes int resId) {
        this.angleTo = angleTo;
        this.angleFrom = angleFrom;
        this.markerRes = resId;
    }

    @NonNull
    public static MarkerIconEnum forAngle(int angle) {
        if (angle > 180 || angle < -180) {
            throw new IllegalArgumentException("The angle must be between -180 and 180.");
        }

        // Only 180 itself matches no range, so it reaches the fallback below and gets TOP_LEFT. An
        // angle of 0 gives BOTTOM_LEFT and -90 gives RIGHT.
        for (MarkerIconEnum markerIconEnum : MarkerIconEnum.values()) {
            if (markerIconEnum.angleFrom <= angle && markerIconEnum.angleTo > angle) {
                return markerIconEnum;
            }
        }

        return TOP_LEFT;
    }

    public float getAnchorX(int markerViewWidth) {
        float x;

        if (this == MarkerIconEnum.RIGHT) {
            x = DensityExtensionsKt.getDp(7);
        } else if (this == MarkerIconEnum.LEFT) {
            x = markerViewWidth - DensityExtensionsKt.getDp(7);
        } else if (this == MarkerIconEnum.BOTTOM_RIGHT || this == MarkerIconEnum.TOP_RIGHT) {
            x = DensityExtensionsKt.getDp(20);
        } else {
            x = markerViewWidth - DensityExtensionsKt.getDp(20);
        }

        // The offset is divided by the width to give the 0 to 1 fraction that marker anchors use.
        // If getDp(20) returns 40 and the width is 100, TOP_RIGHT gets 0.4.
        return x / markerViewWidth;
    }

    public float getAnchorY(int markerViewHeight) {
        float y;

        if (this == MarkerIconEnum.RIGHT || this == MarkerIconEnum.LEFT) {
            y = DensityExtensionsKt.getDp(19);
        } else if (this == MarkerIconEnum.BOTTOM_RIGHT || this == MarkerIconEnum.BOTTOM_LEFT) {
            y = DensityExtensionsKt.getDp(7);
        } else {
            y = markerViewHeight - DensityExtensionsKt.getDp(7);
        }

        return y / markerViewHeight;
    }

    @DrawableRes
    public int getMarkerResource() {
        return markerRes;
    }
}
