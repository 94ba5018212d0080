/*
 * Maps a heading in degrees to one of six pointer directions, each with a half-open angle range
 * and three drawable ids, and works out that pointer's anchor fractions and pixel offsets from the
 * sides it faces. Callers first pick a constant with getMarkerBijGegevenHoek, then pass image
 * sizes and a Context to the anchor or offset methods, which branch on that constant.
 */
package nl.ns.commonandroid.spoorkaart;

import android.content.Context;
import android.util.Log;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.ScreenDensityUtil;

/**
 * Enum die alle right - en leftmarkers bevat en gegevens uit die class te halen zijn.
 *
 */
public enum MarkerEnum {

	/**
	 * Arguments are start angle (inclusive), end angle (exclusive), then the dark, light and own
	 * drawable ids; together the six ranges cover -180 up to 180 with no gaps or overlaps.
	 */
	RECHTS(-135, -45, R.drawable.pointer_bluedark_right, R.drawable.pointer_bluedark_stroke_right, R.drawable.pointer_bluedark_stroke_right),
	RECHTSBOVEN(-180, -135, R.drawable.pointer_bluedark_topright, R.drawable.pointer_bluedark_stroke_topright, R.drawable.pointer_bluedark_stroke_topright),
	LINKSBOVEN(135, 180, R.drawable.pointer_bluedark_topleft, R.drawable.pointer_bluedark_stroke_topleft, R.drawable.pointer_bluedark_stroke_topleft),
	LINKS(45, 135, R.drawable.pointer_bluedark_left, R.drawable.pointer_bluedark_stroke_left, R.drawable.pointer_bluedark_stroke_left),
	LINKSONDER(0, 45, R.drawable.pointer_bluedark_bottomleft, R.drawable.pointer_bluedark_stroke_bottomleft, R.drawable.pointer_bluedark_stroke_bottomleft),
	RECHTSONDER(-45, 0, R.drawable.pointer_bluedark_bottomright, R.drawable.pointer_bluedark_stroke_bottomright, R.drawable.pointer_bluedark_stroke_bottomright);

	private static final String TAG = MarkerEnum.class.getSimpleName();
	private int hoekTot;
	private int hoekVan;
	private int donkerPlaatje;
	private int eigenPlaatje;
	private int lichtPlaatje;

	MarkerEnum(int hoekVan, int hoekTot, int donkerPlaatje, int lichtPlaatje, int eigenPlaatje) {
		this.hoekTot = hoekTot;
		this.hoekVan = hoekVan;
		this.donkerPlaatje = donkerPlaatje;
		this.lichtPlaatje = lichtPlaatje;
		this.eigenPlaatje = eigenPlaatje;
	}

	public enum MarkerType {
		START_STOP_TREINSTATION, OVERSTAP_STATION, EIGEN_VERVOER_LOCATIE, PASSING_STATION
	}

	public static MarkerEnum getMarkerBijGegevenHoek(int hoek) {
		Log.d(TAG, "Opgevraagde hoek = " + hoek);
		// Both bounds are accepted, so -180 and 180 get through this check.
		if (hoek > 180 || hoek < -180) {
			throw new IllegalArgumentException("Hoek moet tussen -180 en 180 graden in liggen.");
		}
		// 180 and -180 point the same way, so 180 uses the range that starts at -180.
		if (hoek == 180) {
			hoek = -180;
		}
		MarkerEnum result = null;
		for (MarkerEnum marker : MarkerEnum.values()) {
			// Ranges are half-open, so a boundary angle belongs to the range that starts there: 45
			// gives LINKS, not LINKSONDER, and 0 gives LINKSONDER. Because the ranges tile the
			// interval, exactly one constant matches and result is not null for accepted input.
			if (marker.hoekVan <= hoek && marker.hoekTot > hoek) {
				result = marker;
			}
		}
		return result;
	}

	public float getAnchorX(Context context, int imageWidth) {

		// The anchor is a fraction of the width: the right-facing constants sit 8 converted units
		// from the left edge and the others 8 from the right, so a width of 100 and a conversion
		// result of 16 give 0.16 or 0.84.
		if (this == RECHTSONDER || this == RECHTSBOVEN || this == RECHTS) {
			return ScreenDensityUtil.convertToPixels(8, context) / (float) imageWidth;
		} else {
			return (imageWidth - ScreenDensityUtil.convertToPixels(8, context)) / (float) imageWidth;
		}
	}

	public float getAnchorY(Context context, int imageHeight) {
		// The two upper constants anchor 8 converted units above the bottom edge; all others
		// anchor 8 below the top.
		if (this == LINKSBOVEN || this == RECHTSBOVEN) {
			return (imageHeight - ScreenDensityUtil.convertToPixels(8, context)) / (float) imageHeight; // Bovenste helft

		} else {
			return ScreenDensityUtil.convertToPixels(8, context) / (float) imageHeight;
		}
	}

	public int getDonkerResource() {
		return donkerPlaatje;
	}

	public int getEigenPlaatje() {
		return eigenPlaatje;
	}

	public int getLichtResource() {
		return lichtPlaatje;
	}

	public float getSkobblerXOffset(Context context, int imageHeight) {
		int result;
		if (this == RECHTS) {
			// imageHeight / 2 is integer division, so a height of 61 with a conversion result of
			// 14 gives -30 + 14 = -16 for RECHTS.
			result = -(imageHeight / 2) + ScreenDensityUtil.convertToPixels(7, context);
		} else if (this == LINKS) {
			result = (imageHeight / 2) - ScreenDensityUtil.convertToPixels(7, context);
		} else if (this == RECHTSONDER || this == RECHTSBOVEN) {
			result = -(imageHeight / 2) + ScreenDensityUtil.convertToPixels(20, context);
		} else {
			result = (imageHeight / 2) - ScreenDensityUtil.convertToPixels(20, context);
		}
		return result;
	}

	public float getSkobblerYOffset(Context context, int imageWidth) {
		int result;
		if (this == RECHTS || this == LINKS) {
			result = -(imageWidth / 2) + ScreenDensityUtil.convertToPixels(19, context);
		} else if (this == RECHTSONDER || this == LINKSONDER) {
			result = -(imageWidth / 2) + ScreenDensityUtil.convertToPixels(7, context);
		} else {
			result = (imageWidth / 2) - ScreenDensityUtil.convertToPixels(7, context);
		}
		return result;
	}
}
