/*
 * Renders one saved route as a card: a from/to header, a direction toggle and a list of upcoming
 * trips fetched for that route. The owner calls update with a route, its header listener and the
 * current location. If the route's departure station is nearby, the station is resolved first and
 * onResolved continues; otherwise updateTraject runs at once. updateTraject sets the header text,
 * rebinds the snooze switch and calls updateReisMogelijkheden, which clears the list, starts the
 * loader and requests trips; the result goes through onTripsLoaded and onUpdate to the list view.
 * Direction, option count and snooze changes are written back to the route and saved through the
 * repository.
 */
package nl.ns.android.activity.mytrips.trajecten.traject;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Date;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.trajecten.TrajectNearestStationResolver;
import nl.ns.android.activity.mytrips.trajecten.traject.events.DeleteTrajectEvent;
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter;
import nl.ns.android.commonandroid.LedImageButton;
import nl.ns.android.commonandroid.StateToggleImageButton;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.seintjes.ItenaryRepository;
import nl.ns.android.featuretoggle.RuntimeBehavior;
import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;
import nl.ns.android.util.location.LocationPermissionUtils;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.featuretoggle.domain.FeatureFlag;

import org.koin.java.KoinJavaComponent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@SuppressLint("ViewConstructor")
public class TrajectItemView extends LinearLayout
        implements TrajectNearestStationResolver.OnStationResolvedListener, PopupMenu.OnMenuItemClickListener,
        StateToggleImageButton.ToggleStateClickListener {

    /**
     * Ids of the three direction-toggle states; the constructor registers them in this order, and
     * onClicked and getInitialStateForToggleButton switch on the same values.
     */
    private static final int OUTBOUND = 0;
    private static final int RETOUR = 1;
    private static final int AUTOMATIC = 2;

    private View permissionContainer;
    private SwitchCompat noticationSwitch;
    private LedImageButton notificationsButton;

    private LocatieFormatter locatieFormatter;
    private OnHeaderClickedListener onHeaderClickedListener;
    private OnSettingsClickListener onSettingsClickListener;
    private TrajectReisMogelijkhedenRecyclerView reisMogelijkheden;
    private TextSwitcher vanSwitcher;
    private TextSwitcher naarSwitcher;
    private TopBarLoader loader;
    private StateToggleImageButton toggleDirection;
    private ReisDuurDurationFormatter durationFormatter;
    private TrajectenRepository trajectenRepository;
    private Traject traject;
    private Location userLocation;
    private SuperAndroidQuery saq;
    /**
     * Pending trips request, kept so a new request can cancel the previous one and an older
     * response cannot overwrite newer results.
     */
    private Subscription updateSubscription;
    private ItenaryRepository itenaryRepository = KoinJavaComponent.inject(ItenaryRepository.class)
            .getValue();
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class).getValue();
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Only set when the view's context is an Activity; otherwise location permission requests are
     * skipped.
     */
    private RxPermissions rxPermissions;
    /**
     * Collects the snooze requests made from the notification switch.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private ViewGroup switchLayout;

    public TrajectItemView(Context context, ReisDuurDurationFormatter durationFormatter) {
        super(context);
        this.durationFormatter = durationFormatter;

        setOrientation(LinearLayout.VERTICAL);

        ViewCompat.setBackground(this, ContextCompat.getDrawable(getContext(), R.drawable.card_row));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.bottomMargin = ScreenDensityUtil.convertToPixels(10f, getContext());
        setLayoutParams(layoutParams);

        View rootView = View.inflate(context, R.layout.traject_item_view, this);
        saq = new SuperAndroidQuery(rootView);

        switchLayout = findViewById(R.id.switch_layout);
        notificationsButton = findViewById(R.id.notifications);

        // With the migration flag off, the snooze switch row is hidden and the notifications
        // button is shown and wired instead; with it on, both keep their layout visibility.
        if (!RuntimeBehavior.isFeatureEnabled(FeatureFlag.MIGRATE_SECTION_MONITORING)) {
            switchLayout.setVisibility(GONE);

            notificationsButton.setVisibility(VISIBLE);
            notificationsButton.setOnClickListener(this::onNotificationsButtonClicked);
        }

        reisMogelijkheden = saq.id(R.id.trips).getView(TrajectReisMogelijkhedenRecyclerView.class);

        loader = saq.id(R.id.loader).getView(TopBarLoader.class);
        loader.setColors(ContextCompat.getColor(context, R.color.ns_wit),
                ContextCompat.getColor(context, R.color.table_header_background));

        permissionContainer = saq.id(R.id.permission_container).getView();
        toggleDirection = saq.id(R.id.toggleDirection).getView(StateToggleImageButton.class);
        // Each state pairs an id with two drawables; the id is what onClicked receives back.
        toggleDirection.setStates(Arrays.asList(
                new StateToggleImageButton.ToggleState(OUTBOUND, R.drawable.icon_button_arrowdown_lblue,
                        R.drawable.icon_button_arrowdown_white),
                new StateToggleImageButton.ToggleState(RETOUR, R.drawable.icon_button_arrowup_lblue,
                        R.drawable.icon_button_arrowup_white),
                new StateToggleImageButton.ToggleState(AUTOMATIC, R.drawable.icon_button_switch_lblue,
                        R.drawable.icon_button_switch_white)));
        toggleDirection.setToggleStateClickListener(this);

        locatieFormatter = new LocatieFormatter(context);
        trajectenRepository = new TrajectenRepository(getContext(), ReisplannerApplication.getInstance().getJobManager());
        noticationSwitch = findViewById(R.id.notification_switch);

        // Click handlers

        saq.id(R.id.permission_button).clicked(this::onPermissionButtonClicked);
        saq.id(R.id.seintjes_aanpassen).clicked(this::onSeintjesButtonClicked);
        saq.id(R.id.contextMenu).clicked(this::onContextMenuClicked);
        vanSwitcher = saq.id(R.id.vanSwitcher).getView(TextSwitcher.class);
        naarSwitcher = saq.id(R.id.naarSwitcher).getView(TextSwitcher.class);

        saq.id(R.id.vanNaarHeader).clicked(this::onVanNaarHeaderClicked);

        if (getContext() instanceof Activity) {
            rxPermissions = new RxPermissions((Activity) getContext());
        }
    }

    private void askLocationPermission() {
        if (rxPermissions == null) return;

        // Errors from the permission request are ignored, so a failed request leaves the
        // permission prompt as it is.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(this::onLocationPermissionResult, error -> {
                });
    }

    private void onLocationPermissionResult(Boolean state) {
        // On grant, the route switches to automatic direction and the trips list replaces the
        // permission prompt; on denial nothing changes.
        if (state) {
            setAutomaticOutboundRetour();
            showReisMogelijkheden();
        }
    }

    private boolean onNumberOfOptionsSelected(MenuItem item) {

        // The item title is parsed as the count, so each title in this menu must be an integer
        // string; a title "5" makes the route show at most five trips.
        traject.setNumberOfTravelOptions(Integer.parseInt(item.getTitle().toString()));
        trajectenRepository.updateLocalStore(traject);

        // The choice is saved and a fresh request is made for the current time and location so the
        // new limit takes effect.
        updateReisMogelijkheden(traject.createReisVraag(new Date(), false, userLocation));

        return true;
    }

    private void enableOrDisableNotifications(boolean enabled) {
        // The user's backend id is passed only when both the user and its id are present;
        // otherwise null is sent.
        Optional<AppUser> userOptional = UserPreferences.getUser();
        String backendId = null;

        if (userOptional.isPresent() && userOptional.get().getBackendId().isPresent()) {
            backendId = userOptional.get().getBackendId().get();
        }

        // Runs the request on the IO scheduler and handles the result on the main thread; the
        // repository takes snoozed = !enabled, so switching notifications on unsnoozes the route.
        compositeSubscription.add(itenaryRepository.snooze(backendId, traject.getBackendId().get(), !enabled).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSnoozeUpdated(enabled, response), error -> onSnoozeError(error)));
    }

    private void onSnoozeUpdated(boolean enabled, Void response) {
        Log.w(TAG, "Updated notifications snooze, set to: " + !enabled);
        // Local state changes only after the backend call succeeds; on error the route keeps its
        // old snooze value.
        traject.setSnoozed(!enabled);
        trajectenRepository.updateLocalStore(traject);
    }

    /**
     * Automatic takes precedence over the switched flag, so a route with both set starts in
     * AUTOMATIC.
     */
    private int getInitialStateForToggleButton() {
        if (traject.isAutomaticOutboundRetour()) {
            return AUTOMATIC;
        }

        if (traject.isOutboundRetourSwitched()) {
            return RETOUR;
        }

        return OUTBOUND;
    }

    private void onSnoozeError(Throwable error) {
        Log.e(TAG, error.getMessage(), error);
    }

    private void onNotificationsButtonClicked(View button) {
        setupTrajectMeldingen();
    }

    private void onPermissionButtonClicked(View button) {
        askLocationPermission();
    }

    private void onSeintjesButtonClicked(View button) {
        setupTrajectMeldingen();
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Logs the new value as "1" when notifications are turned on and "0" when off.
        analyticsTracker.trackLegacyEvent("Trajectbewaking", "Snooze", String.valueOf(isChecked ? 1 : 0), 0L);
        enableOrDisableNotifications(isChecked);
    }

    private void openContextMenu() {
        // Anchored to the overflow button; item clicks go to onMenuItemClick.
        PopupMenu popup = new PopupMenu(getContext(), saq.id(R.id.contextMenu).getView());

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.traject_item_context_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    private void onContextMenuClicked(View view) {
        openContextMenu();
    }

    private void onVanNaarHeaderClicked(View view) {
        if (onHeaderClickedListener != null) {
            onHeaderClickedListener.onHeaderClicked( traject);
        }
    }

    private void setAutomaticOutboundRetour() {
        Toast.makeText(getContext(), R.string.trajecten_automatic_retour, Toast.LENGTH_LONG)
                .show();
        traject.setAutomaticOutboundRetour(true);
    }

    private void setupTrajectMeldingen() {
        // When the departure station is the nearby one, only a dialog with an OK button is shown;
        // otherwise a SetupNotificationsEvent for this route is posted on the default EventBus for
        // a subscriber to handle.
        if (traject.isVanStationNearby()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getResources().getString(R.string.trajecten_meldingen_niet_mogelijk_description))
                    .setNeutralButton(R.string.ok, null);
            builder.create()
                    .show();
        } else {
            EventBus.getDefault().post(new SetupNotificationsEvent(traject));
        }
    }

    private void showLocationPermission() {
        // The list and the permission prompt are mutually exclusive; this method and
        // showReisMogelijkheden each show one and hide the other.
        reisMogelijkheden.setVisibility(GONE);
        permissionContainer.setVisibility(VISIBLE);
    }

    private void showReisMogelijkheden() {
        reisMogelijkheden.setVisibility(VISIBLE);
        permissionContainer.setVisibility(GONE);
    }

    private void onTripsLoaded(TravelRequest travelRequest, MivaTec mivaTec) {
        onUpdate(travelRequest, mivaTec);
    }

    private void updateReisMogelijkheden(TravelRequest travelRequest) {
        // Clearing animates the old rows out while the new request is in flight.
        reisMogelijkheden.clear();
        loader.startLoading();

        if (updateSubscription != null) {
            updateSubscription.unsubscribe();
        }

        // Success flows through onTripsLoaded into onUpdate; a failure puts the loader into its
        // error state.
        updateSubscription = Configuration.getInstance()
                .getReisInfoApiService()
                .getTrips(travelRequest.createRequest(getContext()), travelRequest.createHeaders())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mivaTec -> onTripsLoaded(travelRequest, mivaTec), error -> onTripsLoadError(error));
    }

    private void updateTraject(Traject traject) {
        // Built for the current time with the location from the last update call; its from and to
        // locations fill the header.
        TravelRequest travelRequest = traject.createReisVraag(new Date(), false, userLocation);

        String from = locatieFormatter.format(travelRequest.getFromLocation());
        String to = locatieFormatter.format(travelRequest.getToLocation());

        // Only animate when both the origin and the destination have changed
        if (!((TextView) vanSwitcher.getCurrentView()).getText()
                .toString()
                .equalsIgnoreCase(from) && !((TextView) naarSwitcher.getCurrentView()).getText()
                .toString()
                .equalsIgnoreCase(to)) {

            // For example, going from A→B to B→A changes both texts and slides them, while
            // changing only the destination updates without animation.
            vanSwitcher.setInAnimation(getContext(), R.anim.slide_in_bottom);
            vanSwitcher.setOutAnimation(getContext(), R.anim.slide_out_bottom);
            naarSwitcher.setInAnimation(getContext(), R.anim.slide_in_top);
            naarSwitcher.setOutAnimation(getContext(), R.anim.slide_out_top);
        } else {
            vanSwitcher.setInAnimation(null);
            vanSwitcher.setOutAnimation(null);
            naarSwitcher.setInAnimation(null);
            naarSwitcher.setOutAnimation(null);
        }

        vanSwitcher.setText(from);
        naarSwitcher.setText(to);

        updateReisMogelijkheden(travelRequest);

        // The listener is detached while the checked state is set, so restoring the saved snooze
        // value does not fire onCheckedChanged and send a snooze request.
        noticationSwitch.setOnCheckedChangeListener(null);
        noticationSwitch.setChecked(!traject.isSnoozed());
        noticationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCheckedChanged(buttonView, isChecked);
        });

        Optional<AppUser> optionalAppUser = UserPreferences.getUser();
        // The LED shows only when the route has monitoring and a user with a backend id exists.
        notificationsButton.setLedVisibility(traject.getTrajectBewaking().isPresent() && optionalAppUser.isPresent() && optionalAppUser.get().getBackendId().isPresent());
    }

    private void onTripsLoadError(Throwable error) {
        onError();
    }

    void changeNumberOfDepartureTimesToDisplay() {
        // Second popup, anchored like the overflow menu, whose choices go to
        // onNumberOfOptionsSelected.
        PopupMenu popup = new PopupMenu(getContext(), saq.id(R.id.contextMenu).getView());

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.traject_item_context_menu_change_number, popup.getMenu());
        popup.setOnMenuItemClickListener(this::onNumberOfOptionsSelected);
        popup.show();
    }

    @Override
    public void onClicked(StateToggleImageButton.ToggleState toggleState) {
        // Any toggle first restores the trips list, hiding a permission prompt left from an
        // earlier AUTOMATIC press.
        showReisMogelijkheden();

        switch (toggleState.getId()) {
            case OUTBOUND:
                traject.setAutomaticOutboundRetour(false);
                traject.setOutboundRetourSwitched(false);
                break;
            case RETOUR:
                traject.setAutomaticOutboundRetour(false);
                traject.setOutboundRetourSwitched(true);
                break;
            case AUTOMATIC:
                // Without fine location permission the route flags stay unchanged and the prompt
                // is shown; the permission button then leads to onLocationPermissionResult.
                if (!LocationPermissionUtils.hasFineLocationPermission(getContext())) {
                    showLocationPermission();
                } else {
                    setAutomaticOutboundRetour();
                }
                break;
        }

        // Every toggle saves the route and reloads the header and trips, even when AUTOMATIC only
        // showed the prompt.
        trajectenRepository.updateLocalStore(traject);
        updateTraject(traject);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns true for the three handled items so the popup treats the click as consumed;
        // other ids return false.
        switch (menuItem.getItemId()) {
            case R.id.changeNumber:
                changeNumberOfDepartureTimesToDisplay();
                return true;

            case R.id.settings:
                if (onSettingsClickListener != null) {
                    onSettingsClickListener.onSettingsClicked( traject, saq.id(R.id.contextMenu).getView());
                }

                return true;
            case R.id.delete:
                // Deletion is not done here; a DeleteTrajectEvent is posted for a subscriber on
                // the default EventBus.
                EventBus.getDefault().post(new DeleteTrajectEvent(traject));
                return true;

        }

        return false;
    }

    @Override
    public void onResolved(Traject traject) {
        // Called by TrajectNearestStationResolver once the nearby departure station is known; the
        // resolved route drives the header and the request.
        updateTraject(traject);
    }

    public void onUpdate(TravelRequest travelRequest, MivaTec mivaTec) {
        loader.stopLoading();
        // Past trips are dropped before the cap, so the limit counts only upcoming ones: with 6
        // trips of which 2 are past and 3 options, subList(0, min(4, 3)) keeps the first three
        // that remain.
        mivaTec.removePastTrips();
        mivaTec.setTrips(mivaTec.getTrips()
                .subList(0, Math.min(mivaTec.getTrips()
                        .size(), traject.getNumberOfTravelOptions())));

        updateReisMogelijkheden(travelRequest, mivaTec);
    }

    public void setOnHeaderClickedListener(OnHeaderClickedListener onHeaderClickedListener) {
        this.onHeaderClickedListener = onHeaderClickedListener;
    }

    public void setOnSettingsClickListener(OnSettingsClickListener onSettingsClickListener) {
        this.onSettingsClickListener = onSettingsClickListener;
    }

    /**
     * Entry point for binding a route; the handlers read the traject field, so this must run
     * before the user interacts with the view.
     */
    public void update(final Traject traject, OnHeaderClickedListener onHeaderClickedListener, Location currentLocation) {
        this.onHeaderClickedListener = onHeaderClickedListener;
        this.userLocation = currentLocation;
        this.traject = traject;
        toggleDirection.setState(getInitialStateForToggleButton());
        // A nearby departure station is resolved asynchronously first, and onResolved then calls
        // updateTraject.
        if (traject.isVanStationNearby()) {
            new TrajectNearestStationResolver(traject, this).resolve(getContext());
        } else {
            updateTraject(traject);
        }
    }

    private void updateReisMogelijkheden(TravelRequest travelRequest, MivaTec mivaTec) {

        reisMogelijkheden.update(travelRequest, mivaTec, durationFormatter);
        // Re-enables the direction toggle once trips are shown.
        toggleDirection.setEnabled(true);
    }

    public interface OnHeaderClickedListener {
        void onHeaderClicked(Traject traject);
    }

    public interface OnSettingsClickListener {
        void onSettingsClicked(Traject traject, View anchor);
    }


    /**
     * Also reached on a failed trips request, where it leaves the list cleared and puts the loader
     * into its error state.
     */
    public void onError() {
        loader.onError();
    }
}
