/*
 * Adds a map marker whose icon is a text callout. A styled AppCompatTextView is rendered to a
 * bitmap and placed at a coordinate with an anchor chosen by the caller.
 */
package nl.ns.android.util.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.util.BitmapUtils;

public final class MarkerFactory
{

	@Nullable
	public static Marker newCalloutMarker(final Context context, final LatLng latLng, final String text, final GoogleMap googleMap, final Anchor anchor)
	{
		final AppCompatTextView calloutTextView = new AppCompatTextView(context);
		calloutTextView.setTextAppearance(R.style.TextAppearance_NS_Small);
		calloutTextView.setTextColor(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault));
		calloutTextView.setText(text);
		calloutTextView.setBackground(ContextCompat.getDrawable(context, nl.ns.spaghetti.R.drawable.marker_callout));
		// The tint recolors the callout drawable to the elevated background color.
		calloutTextView.setBackgroundTintList(ContextCompat.getColorStateList(context, nl.ns.nessie.components.R.color.BgElevated));
		calloutTextView.setGravity(Gravity.CENTER);

		// Marker icons take images rather than views, so all text, style and background settings
		// must be applied before this conversion.
		final Bitmap callout = BitmapUtils.viewToBitmap(calloutTextView);

		return googleMap.addMarker(new MarkerOptions() //
				.position(latLng) //
				.icon(BitmapDescriptorFactory.fromBitmap(callout)) //
				.anchor(anchor.getU(), anchor.getV()));
	}

	/**
	 * Anchor point as fractions of the icon, with u horizontal and v vertical. 0,0 is the top-left
	 * and 1,1 the bottom-right, so 0.5, 1 puts the bottom center on the coordinate.
	 */
	public static class Anchor
	{
		private final float u;
		private final float v;

		public Anchor(float u, float v)
		{
			this.u = u;
			this.v = v;
		}

		public float getU()
		{
			return u;
		}

		public float getV()
		{
			return v;
		}
	}
}
