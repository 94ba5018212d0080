/*
 * Maps a direction angle in degrees to one of six callout shapes. Each shape holds a half-open
 * angle range, a background drawable and an anchor. BtmStopMarkerIconProvider picks the shape with
 * getMarkerBijGegevenHoek, then uses its drawable and anchor together.
 */
package nl.ns.android.util.location.map.markers.callout;

import androidx.annotation.DrawableRes;

import nl.ns.android.util.location.map.markers.util.MarkerAnchor;
import nl.ns.spaghetti.R;

public enum CallOutMarker {

    RECHTS(-135, -45, R.drawable.marker_lightblue_right),
    RECHTSBOVEN(-180, -135, R.drawable.marker_lightblue_top),
    LINKSBOVEN(135, 180, R.drawable.marker_lightblue_top),
    LINKS(45, 135, R.drawable.marker_lightblue_left),
    LINKSONDER(0, 45, R.drawable.marker_lightblue_bottom),
    RECHTSONDER(-45, 0, R.drawable.marker_lightblue_bottom);

    private final int angleFrom;
    private final int angleTo;
    private final int defaultDrawable;

    CallOutMarker(int from, int to, int defaultDrawable) {
        angleFrom = from;
        angleTo = to;
        this.defaultDrawable = defaultDrawable;
    }

    public static CallOutMarker getMarkerBijGegevenHoek(int angle) {
        // Fallback when no range matches. This happens only for angles of 180 and above or below
        // -180, because -180 itself already falls in RECHTSBOVEN.
        CallOutMarker detectedCallOutMarker = RECHTSBOVEN;
        for (CallOutMarker callOutMarker : CallOutMarker.values()) {
            // Ranges are [from, to) and do not overlap, so at most one constant matches; e.g. 60
            // falls in LINKS (45 to 135).
            if (callOutMarker.angleFrom <= angle && callOutMarker.angleTo > angle) {
                detectedCallOutMarker = callOutMarker;
            }
        }
        return detectedCallOutMarker;
    }

    public MarkerAnchor getAnchor() {
        // The anchor gives the point of the bitmap that sits on the map coordinate, as fractions
        // of the bitmap's width and height.
        switch (this) {
            case LINKSONDER:
                return new MarkerAnchor(.5f, 0f);
            case RECHTSONDER:
                return new MarkerAnchor(.5f, 0f);
            case LINKSBOVEN:
                return new MarkerAnchor(.5f, 1f);
            case RECHTSBOVEN:
                return new MarkerAnchor(.5f, 1f);
            case LINKS:
                return new MarkerAnchor(.9f, .1f);
            case RECHTS:
                return new MarkerAnchor(.1f, .1f);
            default:
                return new MarkerAnchor(0, 0);
        }
    }

    @DrawableRes
    public int getDefaultDrawable() {
        return defaultDrawable;
    }
}
