/*
 * Draws one row of the departures list with the line number, the destination, and either a
 * minutes-until-departure countdown with a status indicator or an absolute clock time. The row
 * sets its own padding, height and background, so the adapter can create it from only a context.
 */
package nl.ns.android.activity.publictransport.route.departures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.spaghetti.databinding.BtmRouteDepartureInfoRowViewBinding;

public final class BtmRouteDepartureInfoRowView extends RelativeLayout {

	private final BtmRouteDepartureInfoRowViewBinding binding;

	public BtmRouteDepartureInfoRowView(final Context context) {
		this(context, null);
	}

	public BtmRouteDepartureInfoRowView(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		binding = BtmRouteDepartureInfoRowViewBinding.inflate(LayoutInflater.from(context), this);

		setPadding(DensityExtensionsKt.getDp(13), 0, DensityExtensionsKt.getDp(8), 0);
		// Fills the full width and takes a fixed height from a shared dimension resource.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_row_height)));
		setBackground(ContextCompat.getDrawable(context, R.drawable.nessie_list_item_background));
	}

	/**
	 * In date4j the pattern hh:mm gives a two-digit 24-hour time, such as 09:05 or 17:40.
	 */
	public static void updateDepartureText(final BtmRouteDepartureInfoRowView departureTimeView, final DateTime departureTime) {
		departureTimeView.binding.departure.setText(departureTime.format("hh:mm"));
	}

	public void update(@NonNull final DepartureTime departureTime, final DateTime now, final boolean loadAbsoluteDepartureTimes) {
		binding.lineNumber.setText(departureTime.getRouteShortName());
		binding.longName.setText(departureTime.getHeadsign());
		// Relative mode measures minutes against the now the adapter passes in, so every row uses
		// the same reference time and the indicator is shown.
		if (!loadAbsoluteDepartureTimes) {
			binding.departure.setDuration(departureTime.getTimeTillDepartureInMinutes(now));
			binding.indicator.setVisibility(VISIBLE);
			binding.indicator.update(departureTime);
		} else {
			// If the departure has neither an actual nor a planned time, the departure text is not
			// updated.
			departureTime.getActualOrPlanned().ifPresent(dateTime -> {
				binding.departure.setText(dateTime.format("hh:mm"));
			});
			binding.indicator.setVisibility(GONE);
		}
	}
}
