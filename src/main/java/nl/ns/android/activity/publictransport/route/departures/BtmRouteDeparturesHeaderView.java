/*
 * Header above the departures list showing one departure's destination, a transport-type icon and
 * the short line name. Tapping the direction area logs an analytics event and posts a
 * ChangeDirectionEvent on the default event bus. The route view handles that event by flipping the
 * direction and reloading.
 */
package nl.ns.android.activity.publictransport.route.departures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.RouteType;
import nl.ns.nessie.icons.R;
import nl.ns.spaghetti.databinding.BtmRouteDeparturesHeaderViewBinding;

import org.koin.java.KoinJavaComponent;

public final class BtmRouteDeparturesHeaderView extends FrameLayout {

	private final BtmRouteDeparturesHeaderViewBinding binding;

	private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

	public BtmRouteDeparturesHeaderView(@NonNull final Context context) {
		this(context, null);
	}

	public BtmRouteDeparturesHeaderView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		binding = BtmRouteDeparturesHeaderViewBinding.inflate(LayoutInflater.from(context), this);

		binding.directionHolder.setOnClickListener(v -> {
			analyticsTracker.getValue().trackLegacyEvent("BtmRoute", "Click", "WisselRichting", 0L);
			EventBus.getDefault().post(new ChangeDirectionEvent());
		});
	}

	@DrawableRes
	private int getDepartureTimeIcon(@NonNull final RouteType routeType) {
		switch (routeType) {
			default:
				return R.drawable.ic_nes_32x32_bus;
			case FERRY:
				return R.drawable.ic_nes_32x32_ferry;
			case SUBWAY:
				return R.drawable.ic_nes_32x32_metro;
			case RAIL:
			case TRAM:
				return R.drawable.ic_nes_32x32_tram;
		}
	}

	public void update(final DepartureTime departureTime) {
		binding.headsign.setText(departureTime.getHeadsign());
		// Places the icon at the start edge at its intrinsic size: on the left in left-to-right
		// layouts, on the right in right-to-left ones.
		binding.routeShortName.setCompoundDrawablesRelativeWithIntrinsicBounds(getDepartureTimeIcon(departureTime.getType()), 0, 0, 0);
		binding.routeShortName.setText(departureTime.getRouteShortName());
	}

	/**
	 * Carries no data; the receiver keeps its own current direction and toggles it.
	 */
	public static class ChangeDirectionEvent {
	}

}
