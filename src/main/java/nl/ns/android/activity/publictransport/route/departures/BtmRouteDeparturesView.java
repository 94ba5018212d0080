/*
 * Panel content with a header and a vertical list of departure times. update fills the header from
 * the first departure and swaps in a new adapter in relative-time mode. The view acts as the
 * adapter's click listener and turns each tap into an OnOvDepartureTimesClickedEvent on the
 * default event bus.
 */
package nl.ns.android.activity.publictransport.route.departures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.publictransport.event.OnOvDepartureTimesClickedEvent;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes;
import nl.ns.spaghetti.databinding.BtmRouteDeparturesViewBinding;

public final class BtmRouteDeparturesView extends RelativeLayout implements BtmRouteDeparturesAdapter.OnDepartureTimeClickListener {

	private final BtmRouteDeparturesViewBinding binding;

	public BtmRouteDeparturesView(final Context context) {
		this(context, null);
	}

	public BtmRouteDeparturesView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		binding = BtmRouteDeparturesViewBinding.inflate(LayoutInflater.from(context), this);
		binding.routeTimes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
	}

	@NonNull
	public View getHeader() {
		return binding.header;
	}

	@NonNull
	public View getScrollableView() {
		return binding.routeTimes;
	}

	@Override
	public void onDepartureTimeClicked(final DepartureTime departureTime) {
		// The tap is posted on the event bus rather than handled here, and the route view,
		// registered while resumed, opens the journey screen.
		EventBus.getDefault().post(new OnOvDepartureTimesClickedEvent(departureTime));
	}

	public void update(final MultipleDepartureTimes multipleDepartureTimes) {
		final var departureTimes = multipleDepartureTimes.getDepartureTimes();
		// An empty list leaves the header as it was last set, while the list is still replaced and
		// shows no rows.
		if (!departureTimes.isEmpty()) {
			binding.header.update(departureTimes.get(0));
		}
		// A new adapter on every update also takes a new now, so countdowns are recalculated on
		// each refresh. Passing false selects minutes-until-departure instead of clock times.
		binding.routeTimes.setAdapter(new BtmRouteDeparturesAdapter(departureTimes, this, false));
	}
}
