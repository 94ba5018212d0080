/*
 * Shows one transit line's route screen: it inflates a layout holding a RouteMediator view, hands
 * it the departure and stop from the intent, and forwards lifecycle callbacks to it. The mediator
 * gets its own pause, resume and destroy calls. Its Google Maps MapView gets the create, start,
 * resume, pause, stop, low-memory and save-state calls it needs, each skipped when mapViewPresent
 * reports no map. On pause the shared vehicle-position web socket listener is stopped before the
 * mediator pauses.
 */
package nl.ns.android.activity.publictransport.route;

import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.ns.android.activity.ritinformatie.v5.VehiclePositionWebSocketListener;
import nl.ns.component.common.legacy.baseactivity.BaseActivity;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.places.data.model.btm.BtmStop;

public class RouteActivity extends BaseActivity {

    public static final  String                 INTENT_STOP           = "nl.ns.android.Stop";
    public static final  String                 INTENT_DEPARTURE_TIME = "nl.ns.android.departureTime";
    /**
     * Bound by annotation to the extra named by INTENT_DEPARTURE_TIME; onCreate dereferences it,
     * so it must be set before onCreate runs.
     */
    @IntentExtra(name = INTENT_DEPARTURE_TIME)
    private              DepartureTime          departureTime;
    @IntentExtra(name = INTENT_STOP)
    private              BtmStop                stop;
    /**
     * Assigned in onCreate and used by every later callback, so no callback may run before
     * onCreate.
     */
    private              RouteMediator mediator;

    private static void applyToolbarElevation(final Toolbar toolbar) {
        ViewCompat.setElevation(toolbar, 10.0F);
    }

    /**
     * Public wrapper so onCreate can pass it as a method reference to the toolbar's ifPresent.
     */
    public static void setToolbarElevation(Toolbar toolbar) {
        applyToolbarElevation(toolbar);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(nl.ns.spaghetti.R.layout.activity_ov_route);
        // The view with this id must implement RouteMediator, or the cast throws
        // ClassCastException.
        mediator = (RouteMediator) findViewById(nl.ns.spaghetti.R.id.routeMediator);

        setHomeAsUpEnabled();

        // Elevation is applied only when the base activity reports a toolbar.
        getToolBar().ifPresent(RouteActivity::setToolbarElevation);

        // Formats the line title string with the route short name.
        setTitle(getString(nl.ns.component.common.legacy.ui.R.string.line_info_line, departureTime.getRouteShortName()));

        // The map view must be created before update starts loading route data into it.
        if (mapViewPresent()) {
            mediator.getMapView()
                    .onCreate(savedInstanceState);
        }

        mediator.update(departureTime, stop);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Clears whatever the superclass added; returning true still shows the now empty menu.
        super.onCreateOptionsMenu(menu);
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
            mediator.getMapView()
                    .onLowMemory();
        }
    }

    @Override
    protected void onPause() {
        // The shared listener is stopped before the mediator unregisters from events and the map
        // pauses.
        VehiclePositionWebSocketListener.getInstance()
                .stop();
        mediator.onPause();

        if (mapViewPresent()) {
            mediator.getMapView()
                    .onPause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("BtmLijn");

        // In the phone mediator this registers it on the EventBus, so event handlers only fire
        // while resumed.
        mediator.onResume();

        if (mapViewPresent()) {
            mediator.getMapView()
                    .onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mapViewPresent()) {
            mediator.getMapView()
                    .onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (mapViewPresent()) {
            mediator.getMapView()
                    .onStart();
        }
    }

    @Override
    protected void onStop() {
        // The map stops before super.onStop, the reverse of onStart's order.
        if (mapViewPresent()) {
            mediator.getMapView()
                    .onStop();
        }
        super.onStop();
    }

    /**
     * Every map call goes through this check because the mediator may return a null MapView.
     */
    private boolean mapViewPresent() {
        return mediator.getMapView() != null;
    }
}
