/*
 * Departure-times screen for one stop. Layout and data work are handed to a DepartureTimesMediator
 * found in the content view. The stop comes from an intent-extra annotated field and the screen
 * state from a bundle-state annotated field. Every lifecycle callback is forwarded to whichever of
 * the two nullable MapViews the mediator provides. Each resume pushes the stop, state and an
 * animate flag to the mediator; the flag is true only on the first resume after creation.
 */
package nl.ns.android.activity.publictransport.vertrektijden;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;

import java.util.Objects;

import java.io.Serializable;

import nl.zenmeren.bundlestatelib.state.annotations.BundleState;
import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.ns.android.activity.currentcontext.CurrentContextActivityCallback;
import nl.ns.feature.departures.stop.timesview.TimeSelectorType;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.component.common.legacy.baseactivity.ActivityTransitionType;
import nl.ns.component.common.legacy.baseactivity.BaseActivity;
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.places.data.model.btm.BtmStop;

public class DepartureTimesInfoActivity extends BaseActivity implements CurrentContextActivityCallback {

	public static final String INTENT_STOP = "intent:stop";

	private boolean animate;
	private DepartureTimesMediator mediator;
	@IntentExtra(name = INTENT_STOP) private BtmStop stop;
	@BundleState private State state;

    /**
     * The mediator's map getters are nullable, so a layout may provide neither map, one of them or
     * both; each lifecycle forward checks presence first.
     */
    private boolean linesMapViewPresent() {
        return mediator.getLinesMapView() != null;
    }

    private boolean timesMapViewPresent() {
        return mediator.getTimesMapView() != null;
    }

	/**
	 * Routes through the back dispatcher so any registered back callbacks run, just as for a back
	 * press.
	 */
	@Override public void close() {
		getOnBackPressedDispatcher().onBackPressed();
	}

	@NonNull @Override protected ActivityTransitionType getEnterTransitionType() {
		return ActivityTransitionType.SLIDE_BOTTOM;
	}

	@NonNull @Override protected ActivityTransitionType getExitTransitionType() {
		return ActivityTransitionType.SLIDE_TOP;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result for request code 110 that carries a selectedLocation extra
		// replaces the stop. onResume runs after onActivityResult, so the next mediator update
		// already uses the new stop.
		if (resultCode == RESULT_OK && requestCode == 110) {
			if (data != null && data.hasExtra("selectedLocation")) {
				stop = BtmStop.fromAutoCompleteLocation((AutoCompleteLocation) data.getSerializableExtra("selectedLocation"));
			}
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(nl.ns.spaghetti.R.layout.activity_departure_times);
		setHomeAsUpEnabled();

		// The view with this id must implement DepartureTimesMediator; any other type throws
		// ClassCastException here.
		mediator = (DepartureTimesMediator) findViewById(nl.ns.spaghetti.R.id.mediator);

		// MapView needs onCreate with the saved bundle before its other lifecycle calls, so this
		// runs before anything else touches the maps.
		if (timesMapViewPresent()) {
            mediator.getTimesMapView().onCreate(savedInstanceState);
        }

		if (linesMapViewPresent()) {
            mediator.getLinesMapView().onCreate(savedInstanceState);
        }

		// On first launch no saved state exists, so a default State starts with the NOW selector
		// and no index.
		if (state == null) {
			state = new State();
		}

		// stop must already be set here from the intent extra; a null stop throws.
		setTitle(stop.getName());

		animate = true;
	}

	@Override public boolean onCreateOptionsMenu(@NonNull Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Clears anything the superclass added, so this screen shows no menu items; returning true
		// still lets the empty menu be shown.
		menu.clear();
		return true;
	}

	@Override public void onLowMemory() {
		super.onLowMemory();
		if (timesMapViewPresent()) {
            Objects.requireNonNull(mediator.getTimesMapView()).onLowMemory();
        }
		if (linesMapViewPresent()) {
            Objects.requireNonNull(mediator.getLinesMapView()).onLowMemory();
        }
	}

	@Override protected void onPause() {
		// Pause order is the mirror of resume: mediator first, then maps, with super last.
		mediator.onPause();
		if (timesMapViewPresent()) {
            Objects.requireNonNull(mediator.getTimesMapView()).onPause();
        }
		if (linesMapViewPresent()) {
            Objects.requireNonNull(mediator.getLinesMapView()).onPause();
        }
		super.onPause();
	}

	@Override protected void onResume() {
		super.onResume();
		trackScreen("BtmVertrekTijden");
		mediator.onResume();
		// Runs on every resume, including the return from the location picker, so the mediator
		// always receives the current stop and state.
		mediator.update(stop, state, animate);
		// Only the first update after onCreate animates; later resumes redraw without animation.
		animate = false;
		if (timesMapViewPresent()) {
            Objects.requireNonNull(mediator.getTimesMapView()).onResume();
        }
		if (linesMapViewPresent()) {
            Objects.requireNonNull(mediator.getLinesMapView()).onResume();
        }
	}

	@Override protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Each map writes its own state into the same outState bundle that onCreate later hands
		// back.
		if (timesMapViewPresent()) {
            Objects.requireNonNull(mediator.getTimesMapView()).onSaveInstanceState(outState);
        }
		if (linesMapViewPresent()) {
            Objects.requireNonNull(mediator.getLinesMapView()).onSaveInstanceState(outState);
        }
	}

	@Override protected void onStart() {
		super.onStart();
		if (timesMapViewPresent()) {
            Objects.requireNonNull(mediator.getTimesMapView()).onStart();
        }
		if (linesMapViewPresent()) {
            Objects.requireNonNull(mediator.getLinesMapView()).onStart();
        }
	}

	@Override protected void onStop() {
		// Maps are stopped before super.onStop, the mirror of onStart.
		if (timesMapViewPresent()) {
            Objects.requireNonNull(mediator.getTimesMapView()).onStop();
        }
		if (linesMapViewPresent()) {
            Objects.requireNonNull(mediator.getLinesMapView()).onStop();
        }
		super.onStop();
	}

	public State getState() {
		return state;
	}

	/**
	 * Screen state shared with the mediator through getState and update. It is Serializable so it
	 * can be kept in a Bundle across recreation. index stays null until set; type defaults to NOW.
	 */
	public static class State implements Serializable {
		private static final long serialVersionUID = 2701207501342396968L;

		private DepartureTimesStopIndex index;
		private TimeSelectorType type = TimeSelectorType.NOW;

		public DepartureTimesStopIndex getIndex() {
			return index;
		}

		public TimeSelectorType getType() {
			return type;
		}

		public void setIndex(DepartureTimesStopIndex index) {
			this.index = index;
		}

		public void setType(TimeSelectorType type) {
			this.type = type;
		}
	}
}
