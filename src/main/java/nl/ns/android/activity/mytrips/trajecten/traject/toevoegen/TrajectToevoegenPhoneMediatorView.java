/*
 * FrameLayout that inflates the phone form, a TrajectToevoegenView, and links it with the EventBus
 * and the hosting activity. The activity drives it through TrajectToevoegenMediatorView. Between
 * onResume and onPause it is registered on the EventBus and receives events through greenrobot's
 * onEvent naming convention. Those events request location permission from the activity, open
 * AutoSuggestActivity to pick a van or naar station, or, after a save, post a sticky refresh event
 * and finish. Its context must be an Activity that also implements
 * TrajectToevoegenActivityCallback, since both are reached by casting getContext().
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import de.greenrobot.event.EventBus;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.autosuggest.AutoSuggestActivity;
import nl.ns.android.activity.autosuggest.LocatieType;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.trajecten.traject.events.RefreshTrajectenRequiredEvent;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;

public class TrajectToevoegenPhoneMediatorView extends FrameLayout implements TrajectToevoegenMediatorView {
    private MenuItem deleteTraject;
    private Traject existingTraject;
    private TrajectToevoegenView trajectToevoegenView;
    private TrajectenRepository trajectenRepository;

    public TrajectToevoegenPhoneMediatorView(final Context context) {
        super(context);

        init(context, null);
    }

    public TrajectToevoegenPhoneMediatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        trajectenRepository = new TrajectenRepository(getContext(), ReisplannerApplication.getInstance().getJobManager());

        setSaveEnabled(true);

        // Inflating with this as root attaches the layout to this FrameLayout; the form is then
        // looked up inside it.
        trajectToevoegenView = ((TrajectToevoegenView) View.inflate(context, R.layout.view_traject_toevoegen_phone, this).findViewById(R.id.trajectToevoegen));
    }

    /**
     * Does nothing while the menu item has not been assigned.
     */
    private void setDeleteTrajectMenuItemVisibility(boolean visible) {
        if (deleteTraject != null) {
            deleteTraject.setVisible(visible);
        }
    }

    @Override
    public void locationPermissionGranted(boolean granted) {
        trajectToevoegenView.setAutomaticOutboundReturnEnabled(granted);
    }

    /**
     * Posted by OnAutomaticOutBoundRetourCheckedChangeListener when the toggle is switched on
     * without fine location permission. The answer comes back through locationPermissionGranted.
     */
    public void onEvent(NeedLocationPermissionEvent event) {
        ((TrajectToevoegenActivityCallback) getContext()).needLocationPermission();
    }

    /**
     * Opens the station picker for a result; only the van picker offers nearby stations. The
     * activity's onActivityResult passes the choice on to updateLocation.
     */
    public void onEvent(TrajectToevoegenPhoneMediatorView.SelectLocatieEvent event) {
        Intent intent = new Intent(getContext(), AutoSuggestActivity.class);
        intent.putExtra("intent:filterTypes", Type.STATION.getCode());
        intent.putExtra("intent:showCurrentLocation", false);
        intent.putExtra("intent:locatieType", event.getType());

        if (event.getType() == LocatieType.VAN) {
            intent.putExtra("intent:showStationNearby", true);
        }

        ((Activity) getContext()).startActivityForResult(intent, TrajectToevoegenActivity.REQUEST_CODE);
    }

    public void onEvent(TrajectSavedEvent event) {
        // Posted sticky so a screen that registers later still receives the refresh request.
        EventBus.getDefault().postSticky(new RefreshTrajectenRequiredEvent());

        ((Activity) getContext()).finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ((TrajectToevoegenActivityCallback) getContext()).finishActivity();

            return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // registerSticky also delivers the most recent sticky event of each subscribed type.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void setExistingTraject(@Nullable Traject traject) {
        // A null traject means a new one, so the delete item is hidden; a non-null traject shows
        // it.
        setDeleteTrajectMenuItemVisibility(traject != null);

        this.existingTraject = traject;

        trajectToevoegenView.setExistingTraject(traject);
    }

    @Override
    public void showViews() {
        trajectToevoegenView.animateViewsIn();
    }

    @Override
    public void update(StationAutoCompleteAdapter vanLocatie, StationAutoCompleteAdapter naarLocatie) {
        // A null argument leaves the form's current value in place.
        if (vanLocatie != null) {
            trajectToevoegenView.setVanLocatie(vanLocatie);
        }

        if (naarLocatie != null) {
            trajectToevoegenView.setNaarLocatie(naarLocatie);
        }
    }

    @Override
    public void updateLocation(AutoCompleteLocation location, LocatieType locatieType) {
        // location must be a StationAutoCompleteAdapter for the cast; LocatieType values other
        // than VAN and NAAR are ignored.
        switch (locatieType) {
            case VAN:
                trajectToevoegenView.setVanLocatie((StationAutoCompleteAdapter) location);
                break;
            case NAAR:
                trajectToevoegenView.setNaarLocatie((StationAutoCompleteAdapter) location);
                break;
        }
    }

    /**
     * Asks for the picker for the given van or naar field.
     */
    public static class SelectLocatieEvent {
        private final LocatieType type;

        public SelectLocatieEvent(LocatieType type) {
            this.type = type;
        }

        public LocatieType getType() {
            return type;
        }
    }
}
