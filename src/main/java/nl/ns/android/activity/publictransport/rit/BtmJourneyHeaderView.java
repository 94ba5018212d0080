/*
 * Header of the journey sheet, showing a route-type icon, the headsign, the route short name and a
 * "show line" button. update stores the departure time, and the click listener set up in the
 * constructor reads it. Until update has run, a click on the button does nothing. A click after
 * that records a legacy analytics event and posts an OnOvRouteClickedEvent, carrying the departure
 * and its stop, on the default EventBus.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import nl.ns.android.activity.publictransport.event.OnOvRouteClickedEvent;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.RouteType;
import nl.ns.nessie.icons.R;
import nl.ns.spaghetti.databinding.BtmJourneyHeaderViewBinding;

import org.koin.java.KoinJavaComponent;

public final class BtmJourneyHeaderView extends RelativeLayout {

	private final BtmJourneyHeaderViewBinding binding;

	/**
	 * Resolved through Koin only when first used, which is the first click after update.
	 */
	private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

	@Nullable
	private DepartureTime departureTime;

	public BtmJourneyHeaderView(final Context context) {
		this(context, null);
	}

	public BtmJourneyHeaderView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		binding = BtmJourneyHeaderViewBinding.inflate(LayoutInflater.from(context), this);
		binding.showLine.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Skips tracking and posting while no departure has been set.
				if (departureTime != null) {
					analyticsTracker.getValue().trackLegacyEvent("BtmRitInfo", "Click", "ToonLijn", 0L);
					EventBus.getDefault().post(new OnOvRouteClickedEvent(departureTime, departureTime.getStop()));
				}
			}
		});
	}

	@DrawableRes
	private int getDepartureTimeIcon(@NonNull final RouteType routeType) {
		// TRAM and RAIL share the tram icon. Every other type, including any not listed here,
		// falls back to the bus icon.
		switch (routeType) {
			case TRAM:
			case RAIL:
				return R.drawable.ic_nes_32x32_tram;
			case SUBWAY:
				return R.drawable.ic_nes_32x32_metro;
			case FERRY:
				return R.drawable.ic_nes_32x32_ferry;
			default:
				return R.drawable.ic_nes_32x32_bus;
		}
	}

	/**
	 * Can be called again to replace the shown departure, which the next click then uses.
	 */
	public void update(@NonNull final DepartureTime departureTime) {
		this.departureTime = departureTime;
		binding.icon.setImageDrawable(ContextCompat.getDrawable(getContext(), getDepartureTimeIcon(departureTime.getType())));
		binding.headsign.setText(departureTime.getHeadsign());
		binding.routeShortName.setText(departureTime.getRouteShortName());
		// Button text is the localized "show line" string, a space and the route short name; for
		// route "12" the text ends in " 12".
		String showLineText = getContext().getString(nl.ns.framework.localization.content.legacy.R.string.depature_times_show_line) + " " + departureTime.getRouteShortName();
		binding.showLine.setText(showLineText);
	}
}
