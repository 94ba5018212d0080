/*
 * Shows the route screen for one public transport line, using the stop and departure passed in
 * through the launching intent and handing both to the embedded route view. It forwards each
 * lifecycle callback to that view and to the map view inside it, because the map needs these calls
 * relayed by its host. On pause it also stops the shared vehicle position listener.
 */
package nl.ns.android.activity.publictransport.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;

import java.util.Objects;

import nl.ns.android.activity.ritinformatie.v5.VehiclePositionWebSocketListener;
import nl.ns.component.common.legacy.baseactivity.SimpleBaseActivity;
import nl.ns.framework.analytics.avo.Avo;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.DepartureTime;

public final class BtmRouteActivity extends SimpleBaseActivity {

	private static final String EXTRA_DEPARTURE_TIME = "departure_time";
	private static final String EXTRA_STOP = "stop";

	private BtmRouteView view;

	/**
	 * Both extras are stored as Serializable. onCreate reads them back with getSerializable and
	 * throws a NullPointerException if either is missing, so callers should start this screen
	 * through this method.
	 */
	public static Intent createIntent(@NonNull final Context context, @NonNull final BtmStop stop, @NonNull final DepartureTime departureTime) {
		return new Intent(context, BtmRouteActivity.class)
			.putExtra(EXTRA_STOP, stop)
			.putExtra(EXTRA_DEPARTURE_TIME, departureTime);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final var extras = getIntent().getExtras();
		Objects.requireNonNull(extras, "Missing required intent extras");
		// Each cast assumes createIntent wrote the extra; any other type stored under the same key
		// throws ClassCastException.
		final var departureTime = (DepartureTime) Objects.requireNonNull(extras.getSerializable(EXTRA_DEPARTURE_TIME));
		final var stop = (BtmStop) Objects.requireNonNull(extras.getSerializable(EXTRA_STOP));

		setContentView(nl.ns.spaghetti.R.layout.btm_route_activity);
		view = findViewById(nl.ns.spaghetti.R.id.btm_route_overview);

		setHomeAsUpEnabled();
		setTitle(getString(nl.ns.framework.localization.content.legacy.R.string.line_info_line, departureTime.getRouteShortName()));

		// The map view receives onCreate with the saved state before update starts loading data
		// onto it.
		view.getMapView().onCreate(savedInstanceState);
		view.update(departureTime, stop);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Removes any items the base class added, so no menu entries appear, while returning true
		// still lets the empty menu be shown.
		menu.clear();
		return true;
	}

	@Override
	protected void onDestroy() {
		// view.onDestroy clears the pending network subscriptions before the map itself is
		// destroyed.
		view.onDestroy();
		view.getMapView().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		view.getMapView().onLowMemory();
	}

	@Override
	protected void onPause() {
		// Stops the singleton vehicle position listener whenever this screen leaves the
		// foreground.
		VehiclePositionWebSocketListener.getInstance().stop();
		// view.onPause unregisters the view from the event bus and turns off the my-location
		// layer, so bus events posted while paused are not handled here.
		view.onPause();
		view.getMapView().onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackScreen(Avo.ScreenName.JOURNEY_BUSLINEINFORMATION);
		// Registers the route view on the event bus again on every resume, pairing with the
		// unregister in onPause.
		view.onResume();
		view.getMapView().onResume();
	}

	@Override
	protected void onSaveInstanceState(@NonNull final Bundle outState) {
		super.onSaveInstanceState(outState);
		view.getMapView().onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		view.getMapView().onStart();
	}

	@Override
	protected void onStop() {
		view.getMapView().onStop();
		super.onStop();
	}

}
