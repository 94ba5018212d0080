/*
 * Hosts the line info screen, which shows either a departure time or a journey leg read from the
 * intent extras. The extras set the toolbar title and, on each resume, are passed to the mediator
 * view that loads and renders the trip. Lifecycle callbacks are forwarded to the mediator and,
 * only when it has one, to its map view, which needs them to work. On pause, the shared vehicle
 * position listener is stopped before the mediator is paused.
 */
package nl.ns.android.activity.publictransport.rit;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import java.util.Objects;

import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.ns.android.activity.ritinformatie.v5.VehiclePositionWebSocketListener;
import nl.ns.component.common.legacy.baseactivity.BaseActivity;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.spaghetti.R;

public class RitInfoActivity extends BaseActivity {

    public static final String INTENT_DEPARTURE_TIME = "nl.ns.android.departureTime";
    public static final String INTENT_LEG = "nl.ns.android.reisDeel";

    private RitInfoMediator mediator;

    @IntentExtra(name = INTENT_DEPARTURE_TIME)
    private DepartureTime departureTime;
    @IntentExtra(name = INTENT_LEG)
    private Leg leg;

    /**
     * The title uses the departure's route short name when a departure time was passed, and
     * otherwise the leg's product number.
     */
    private String getActivityTitle() {
        final String lineNumber;
        if (departureTime != null) {
            lineNumber = departureTime.getRouteShortName();
        } else {
            lineNumber = leg.getProduct().getNumber();
        }
        return getString(nl.ns.component.common.legacy.ui.R.string.line_info_line, lineNumber);
    }

    private static void elevate(Toolbar toolbar) {
        Objects.requireNonNull(toolbar);
        ViewCompat.setElevation(toolbar, 10.0f);
    }

    /**
     * Every forward of a map lifecycle callback is guarded by this check, because the mediator may
     * return no map view.
     */
    private boolean mapViewPresent() {
        return mediator.getMapView() != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_line_info);

        mediator = findViewById(R.id.mediator);
        setHomeAsUpEnabled();
        getToolBar().ifPresent(RitInfoActivity::elevate);
        setTitle(getActivityTitle());

        if (mapViewPresent()) {
            // The map view gets the saved state here and writes into it in onSaveInstanceState, so
            // the map can restore itself after recreation.
            mediator.getMapView().onCreate(savedInstanceState);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing the menu after the base class fills it, then returning true, shows an empty
        // options menu.
        menu.clear();
        return true;
    }

    @Override
    protected void onDestroy() {
        mediator.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapViewPresent()) {
            mediator.getMapView().onLowMemory();
        }
    }

    @Override
    protected void onPause() {
        // The listener is a shared singleton, so it is stopped here before the mediator and map
        // pause.
        VehiclePositionWebSocketListener.getInstance().stop();

        mediator.onPause();
        if (mapViewPresent()) {
            mediator.getMapView().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        trackScreen("BtmRitInfo");

        mediator.onResume();
        if (mapViewPresent()) {
            mediator.getMapView().onResume();
        }

        // The two extras are checked separately, so if both are set, both updates run. Because
        // this runs on every resume, data is fetched again when the user comes back to the screen.
        if (departureTime != null) {
            mediator.update(departureTime);
        }

        if (leg != null) {
            mediator.update(leg);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapViewPresent()) {
            mediator.getMapView().onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mapViewPresent()) {
            mediator.getMapView().onStart();
        }
    }

    @Override
    protected void onStop() {
        if (mapViewPresent()) {
            mediator.getMapView().onStop();
        }
        super.onStop();
    }
}
