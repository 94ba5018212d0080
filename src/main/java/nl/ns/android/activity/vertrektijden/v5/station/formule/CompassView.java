/*
 * Shows a GPS icon inside a rounded background and turns it to point from the user's location
 * toward a station. The constructor centres the icon, sets its pivot and gives the icon a fixed
 * starting turn. update then computes the great-circle bearing from user to station, subtracts the
 * device heading, and applies the result to the whole view through View.setRotation(float). On
 * screen, the icon's own turn and the view's turn add up.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formule;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import nl.ns.android.activity.R;

public class CompassView extends FrameLayout {

	private final ImageView icon;
	/**
	 * Half the drawable's intrinsic width, used as both pivot X and pivot Y, so the pivot is the
	 * drawable's centre only when it is as tall as it is wide.
	 */
	private final int centerXy;

	public CompassView(@NonNull Context context) {
		this(context, null);
	}

	public CompassView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		icon = new ImageView(context);
		Drawable gpsIcon = ContextCompat.getDrawable(context, R.drawable.icon_gps);
		icon.setImageDrawable(gpsIcon);
		centerXy = gpsIcon.getIntrinsicWidth() / 2;
		icon.setPivotX(centerXy);
		icon.setPivotY(centerXy);
		FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		iconLayoutParams.gravity = Gravity.CENTER;
		icon.setLayoutParams(iconLayoutParams);
		addView(icon);

		ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.background_rounded_gps));

		// The int literal binds to the private setRotation(int) below, so this turns only the icon
		// by 315 degrees. update passes a float and so reaches View.setRotation instead.
		setRotation(315);
	}

	/**
	 * Initial great-circle bearing from start to end, in degrees clockwise from north, in [0,
	 * 360). Example: for start (0, 0) and end (0, 1), lonDiff is 1° in radians, y = sin(lonDiff)
	 * and x = 0, so atan2 gives π/2, which is 90 (east). An end at longitude -1 gives -90, which
	 * is shifted to 270.
	 */
	private float getBearing(Location end, Location start) {
		float lat1 = degreesToRadians(start.getLatitude());
		float lon1 = degreesToRadians(start.getLongitude());

		float lat2 = degreesToRadians(end.getLatitude());
		float lon2 = degreesToRadians(end.getLongitude());

		double lonDiff = lon2 - lon1;
		float y = (float) (Math.sin(lonDiff) * Math.cos(lat2));
		float x = (float) (Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(lonDiff));
		float bearingDegrees = radiansToDegrees((float) Math.atan2(y, x));
		return (bearingDegrees < 0) ? (bearingDegrees + 360) : bearingDegrees;
	}

	private float degreesToRadians(double deg) {
		return (float) (deg * Math.PI / 180.0);
	}

	private float radiansToDegrees(double rad) {
		return (float) (rad * 180 / Math.PI);
	}

	/**
	 * A null station leaves the rotation unchanged, and userLocation must be non-null whenever
	 * stationLocation is. Example: bearing 90 and heading 30 give 60, while bearing 10 and heading
	 * 350 give -340, which draws the same as 20.
	 */
	public void update(final Location stationLocation, final Location userLocation, float heading) {
		if (stationLocation != null) {
			// rotates the whole view (View#setRotation(float)), not only the icon
			final float rotation = getBearing(stationLocation /* to */, userLocation /* from */) - heading;
			setRotation(rotation);
		}
	}

	private void setRotation(int rotation) {
		icon.setRotation(rotation);
	}
}
