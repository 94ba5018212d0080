/*
 * Shows a line's route on a map, with a sliding panel of departure times below it. update stores
 * the departure, stop and direction, then starts two background requests. One fetches the trip and
 * draws the route and vehicles on the map; the other fetches the line's departure times at the
 * stop and feeds both the panel list and the map. Both subscriptions share one CompositeDisposable
 * that is cleared in onDestroy. Panel state changes adjust the map padding, and event-bus events,
 * received only between onResume and onPause, either open a journey screen or flip the direction
 * and reload.
 */
package nl.ns.android.activity.publictransport.route;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import nl.ns.android.activity.publictransport.event.OnOvDepartureTimesClickedEvent;
import nl.ns.android.activity.publictransport.rit.BtmJourneyActivity;
import nl.ns.android.activity.publictransport.route.departures.BtmRouteDeparturesHeaderView;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.service.backendapis.btm.BtmApiService;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.lib.data_common.api.Representation;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.DepartureTimeDirection;
import nl.ns.spaghetti.databinding.BtmRouteViewBinding;

public final class BtmRouteView extends FrameLayout implements PanelSlideListener {

	private final BtmRouteViewBinding binding;
	/**
	 * Fraction of the panel height at which the panel anchors; getMapPaddingBottom also uses it to
	 * scale the map's bottom padding.
	 */
	private final float anchorPoint = 0.3f;
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();

	/**
	 * update sets departureTime, stop and direction, and the direction-change handler reads them
	 * again and calls a method on direction. That event is therefore expected only after update
	 * has run.
	 */
	private DepartureTime departureTime;

	private BtmStop stop;

	private DepartureTimeDirection direction;

	public BtmRouteView(@NonNull final Context context) {
		this(context, null);
	}

	public BtmRouteView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		binding = BtmRouteViewBinding.inflate(LayoutInflater.from(context), this, true);

		binding.slidingPanel.setAnchorPoint(anchorPoint);
		final var initialState = PanelState.ANCHORED;
		binding.slidingPanel.setPanelState(initialState);
		binding.slidingPanel.addPanelSlideListener(this);
		// Tells the panel which child scrolls, so dragging inside the list scrolls the list
		// instead of moving the panel.
		binding.slidingPanel.setScrollableView(binding.routeTimesView.getScrollableView());
		binding.touchableWrapper.setUpdateMapAfterUserInteraction(binding.btmRouteMap);
		binding.routeTimesView.getHeader().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
			}
		});

		// Applies the map padding for the initial panel state once the layout has been measured
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removes itself so the padding is applied once, on the first draw after layout,
				// when the heights are known.
				getViewTreeObserver().removeOnPreDrawListener(this);
				applyPanelStatePadding(BtmRouteView.this, initialState);
				return true;
			}
		});
	}

	static void applyPanelStatePadding(final BtmRouteView view, final PanelState panelState) {
		view.setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(panelState);
	}

	private int getMapPaddingBottom() {
		// Multiplies the panel height minus the toolbar height by anchorPoint. For example, (1000
		// − 200) × 0.3 = 240 px, and the int cast truncates any fraction.
		return (int) ((binding.slidingPanel.getHeight() - binding.toolbar.getHeight()) * anchorPoint);
	}

	private void retrieveAndDisplayDepartureTimesForLine(final DepartureTime departureTime, final BtmStop stop, final BtmApiService btmApiService,
																											 final DepartureTimeDirection direction) {
		// Sends null as the second argument along with the current direction's code. On success
		// the same payload updates both the list and the map; on failure a short toast is shown.
		compositeDisposable.add(
			btmApiService.getDepartureTimes(stop.getCode(), null, departureTime.getRouteId(), direction.getCode()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(r -> {
						final var multipleDepartureTimes = r.getPayload();
						binding.routeTimesView.update(multipleDepartureTimes);
						binding.btmRouteMap.setMultipleDepartureTimes(r.getPayload());
					},
					e -> Toast.makeText(getContext(), R.string.no_btm_departure_times, Toast.LENGTH_SHORT).show()));
	}

	private void retrieveAndDisplayRoute(final DepartureTime departureTime, final BtmStop stop, final DepartureTimeDirection direction,
																			 final boolean centerMapOnRoute) {
		// Turns on the my-location layer, which onPause turns off again.
		binding.btmRouteMap.setMyLocationEnabled(true);

		// Both requests take the service from the global configuration and run at the same time;
		// neither waits for the other.
		retrieveAndDisplayRoute(departureTime, Configuration.INSTANCE.getBtmApiService(), centerMapOnRoute);
		retrieveAndDisplayDepartureTimesForLine(departureTime, stop, Configuration.INSTANCE.getBtmApiService(), direction);
	}

	private void retrieveAndDisplayRoute(final DepartureTime departureTime, final BtmApiService btmApiService, final boolean centerMapOnRoute) {
		// The success lambda reads the direction field when the trip arrives, not when the request
		// starts. Errors are ignored, so the map keeps whatever it last showed.
		compositeDisposable.add(
			btmApiService.getTrip(departureTime.getRealtimeTripId()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(Representation::getPayload)
				.subscribe(trip -> binding.btmRouteMap.drawRouteAndVehicles(departureTime.getRouteId(), direction.getCode(), trip, departureTime.getStop()),
					t -> {
					}));
	}

	private void setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(final PanelState panelState) {
		// Only COLLAPSED and ANCHORED change the map; every other panel state leaves its padding
		// as it was.
		switch (panelState) {
			case COLLAPSED:
				binding.btmRouteMap.collapse();
				break;
			case ANCHORED:
				binding.btmRouteMap.expand(getMapPaddingBottom());
				break;
			default:
				break;
		}
	}

	@Override
	public void onPanelSlide(final View panel, final float slideOffset) {
	}

	@Override
	public void onPanelStateChanged(final View panel, final PanelState previousState, final PanelState newState) {
		// The panel calls this after each state change, so the map padding follows the panel.
		setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(newState);
	}

	@NonNull
	public MapView getMapView() {
		return binding.btmRouteMap.getMapView();
	}

	public void onDestroy() {
		// clear disposes the running requests but leaves the container usable for later additions.
		compositeDisposable.clear();
	}

	/**
	 * Handles the event that BtmRouteDeparturesView posts when a departure row is tapped, and
	 * opens the journey screen for that departure.
	 */
	public void onEvent(final OnOvDepartureTimesClickedEvent departureTimesClickedEvent) {
		final var intent = BtmJourneyActivity.createIntentForBtmStop(getContext(), departureTimesClickedEvent.getDepartureTime());
		getContext().startActivity(intent);
	}

	public void onEvent(final BtmRouteDeparturesHeaderView.ChangeDirectionEvent changeDirectionEvent) {
		// Flips the direction and runs both requests again for the new direction.
		direction = direction.switchDirection();
		retrieveAndDisplayRoute(departureTime, stop, direction, false);
	}

	public void onPause() {
		EventBus.getDefault().unregister(this);
		binding.btmRouteMap.setMyLocationEnabled(false);
	}

	public void onResume() {
		EventBus.getDefault().register(this);
	}

	public void update(final DepartureTime departureTime, final BtmStop stop) {
		this.stop = stop;
		this.departureTime = departureTime;
		// The starting direction comes from the departure itself, and the change handler toggles
		// it from there.
		direction = departureTime.getDepartureTimeDirection();
		retrieveAndDisplayRoute(departureTime, stop, direction, true);
	}

}
