/*
 * Shows the journey screen for a public-transport line, started either for a departure time at a
 * stop or for a planned leg. Each factory method puts one serializable extra on the intent.
 * onCreate reads both extras, inflates the layout and sets the title from the line number. It also
 * hands the saved state to the map view inside BtmJourneyView, and the later lifecycle callbacks
 * forward to that view and its map in the same way. Each resume refreshes the view with whichever
 * input is non-null, and each pause stops the shared vehicle-position listener.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import nl.ns.android.activity.ritinformatie.v5.VehiclePositionWebSocketListener;
import nl.ns.component.common.legacy.baseactivity.SimpleBaseActivity;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.framework.analytics.avo.Avo;
import nl.ns.lib.departures.domain.btm.DepartureTime;

public class BtmJourneyActivity extends SimpleBaseActivity {

	/**
	 * Intent extra keys. Each factory method sets only one of them, so the other field stays null
	 * after onCreate.
	 */
	private static final String EXTRA_DEPARTURE_TIME = "departure_time";
	private static final String EXTRA_LEG = "leg";

	private BtmJourneyView btmJourneyView;

	@Nullable
	private DepartureTime departureTime;

	@Nullable
	private Leg leg;

	@NonNull
	public static Intent createIntentForBtmStop(@NonNull final Context context, @NonNull final DepartureTime departureTime) {
		return new Intent(context, BtmJourneyActivity.class)
				.putExtra(EXTRA_DEPARTURE_TIME, departureTime);
	}

	@NonNull
	public static Intent createIntentForLeg(@NonNull final Context context, @NonNull final Leg leg) {
		return new Intent(context, BtmJourneyActivity.class)
				.putExtra(EXTRA_LEG, leg);
	}

	/**
	 * Uses the departure's route short name when present. Otherwise the leg's product number is
	 * used, so an intent with neither extra fails here with a NullPointerException.
	 */
	private String getActivityTitle() {
		final String lineNumber;
		if (departureTime != null) {
			lineNumber = departureTime.getRouteShortName();
		} else {
			lineNumber = Objects.requireNonNull(leg).getProduct().getNumber();
		}
		return getString(nl.ns.framework.localization.content.legacy.R.string.line_info_line, lineNumber);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fails immediately when the activity was started without any extras.
		Bundle arguments = Objects.requireNonNull(getIntent().getExtras(), "Missing required intent extras");
		// getSerializable returns null for an absent key, which is how the activity tells the two
		// launch modes apart.
		departureTime = (DepartureTime) arguments.getSerializable(EXTRA_DEPARTURE_TIME);
		leg = (Leg) arguments.getSerializable(EXTRA_LEG);

		setContentView(nl.ns.spaghetti.R.layout.btm_journey_activity);
		btmJourneyView = findViewById(nl.ns.spaghetti.R.id.btm_journey_view);
		setHomeAsUpEnabled();
		// Must run after both fields are read, because getActivityTitle depends on them.
		setTitle(getActivityTitle());
		btmJourneyView.getMapView().onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Removes any items the base class added, so this screen shows an empty options menu.
		menu.clear();
		return true;
	}

	@Override
	protected void onDestroy() {
		btmJourneyView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		btmJourneyView.getMapView().onLowMemory();
	}

	@Override
	protected void onPause() {
		// Stops the shared singleton listener whenever the screen leaves the foreground, before
		// the view and map are paused.
		VehiclePositionWebSocketListener.getInstance().stop();
		btmJourneyView.onPause();
		btmJourneyView.getMapView().onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackScreen(Avo.ScreenName.JOURNEY_BUSDETAIL);
		btmJourneyView.onResume();
		btmJourneyView.getMapView().onResume();

		// The two checks are independent, so if both extras were supplied, both updates run in
		// this order.
		if (departureTime != null) {
			btmJourneyView.update(departureTime);
		}
		if (leg != null) {
			btmJourneyView.update(leg);
		}
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paired with the map's onCreate call in onCreate, so the map can restore this state when
		// the activity is recreated.
		btmJourneyView.getMapView().onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		btmJourneyView.getMapView().onStart();
	}

	@Override
	protected void onStop() {
		btmJourneyView.getMapView().onStop();
		super.onStop();
	}
}
