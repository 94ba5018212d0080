/*
 * Lets the user pick an origin and a destination station for a newly placed route widget, then
 * stores that request under the widget's id and starts the first widget update. Station choices
 * come back from SearchActivity through onActivityResult, which fills the shared
 * legacyTravelRequest and refreshes the labels. Saving checks that both ends are set and differ,
 * and that fewer than six configured widgets exist. The widget id read from the launching intent
 * goes back in both the cancel and the success result. The pending update subscription is disposed
 * when the activity is destroyed.
 */
package nl.ns.android.widget.mijntraject.configuration;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import nl.ns.android.commonandroid.models.Location;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.domein.autocomplete.ReisVraagLocationFactoryImpl;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.widget.mijntraject.MijnTrajectenWidgetProvider;
import nl.ns.android.widget.mijntraject.domain.MijnTrajectReisVraag;
import nl.ns.android.widget.mijntraject.update.MyRoutesWidgetUpdater;
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper;
import nl.ns.component.legacy.commonandroid.util.AnimUtil;
import nl.ns.feature.search.SearchActivity;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.framework.storage.PropertyService;
import nl.ns.lib.autosuggest.SearchType;
import nl.ns.lib.places.model.PlaceType;
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation;
import nl.ns.spaghetti.databinding.ActivityMijnTrajectWidgetConfigurationBinding;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * This activity is used to define the route of a widget
 * and then create a new Widget for this route
 */
public final class MijnTrajectWidgetConfigurationActivity extends AppCompatActivity {

    /**
     * Marks results from the station search so that onActivityResult ignores other requests.
     */
    private static final int LOCATION_REQUEST_CODE = 100;

    /**
     * The limit counts only this provider's widgets that already have a stored route request.
     */
    private static final int MAXIMUM_WIDGETS = 6;
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);
    private final Lazy<PropertyService> propertyService = KoinJavaComponent.inject(PropertyService.class);
    private final Lazy<MyRoutesWidgetUpdater> widgetUpdater = KoinJavaComponent.inject(MyRoutesWidgetUpdater.class);
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ActivityMijnTrajectWidgetConfigurationBinding binding;
    /**
     * Id of the widget being configured; it stays 0 when the launching intent carries no extras.
     */
    private int appWidgetId;
    /**
     * Filled one end at a time by onActivityResult and read by saveTraject; this same object is
     * passed into the stored widget request.
     */
    private final TravelRequest legacyTravelRequest = new TravelRequest();

    private void cancelAddWidget() {
        View focus = getCurrentFocus();
        if (focus != null) {
            AnimUtil.collapse(focus);
        }
        Intent resultValue = new Intent();
        // The host expects the widget id back, and a canceled result means the widget is not
        // added.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_CANCELED, resultValue);
        finish();
    }

    private void constructWidget(TravelRequest travelRequest) {
        // With six configured widgets already present, a dialog explains the limit and the screen
        // stays open so the user can cancel.
        if (maximumNumberOfWIdgets()) {
            new MaterialAlertDialogBuilder(MijnTrajectWidgetConfigurationActivity.this)
                .setMessage(nl.ns.framework.localization.content.legacy.R.string.widget_mijn_traject_maximum_reached)
                .setPositiveButton(AlertDialogHelper.OK_STRING_RES, null)
                .show();
        } else {
            createWidget(travelRequest);
        }
    }

    private void createWidget(TravelRequest legacyTravelRequest) {
        analyticsTracker.getValue().trackLegacyEvent("reisadvies", "widget", "toevoegen", 1L);

        MijnTrajectReisVraag reisVraag = new MijnTrajectReisVraag();
        reisVraag.setTravelRequest(legacyTravelRequest);
        reisVraag.setWidgetId(appWidgetId);

        // The route is persisted under the widget's key before the update runs, and that stored
        // entry is what makes this widget count towards MAXIMUM_WIDGETS.
        propertyService.getValue().insertOrUpdate(MijnTrajectReisVraag.createKey(appWidgetId), reisVraag);

        Disposable observable = widgetUpdater.getValue()
            .updateWidget(appWidgetId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                () -> {
                    Intent resultValue = new Intent();
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    setResult(RESULT_OK, resultValue);
                    finish();
                },
                e -> Timber.w(e, "Failed to create widget")
            );
        // Kept so that onDestroy can dispose the subscription if the activity goes away first.
        compositeDisposable.add(observable);
    }

    private List<Integer> getNumberOfValidMijnTrajectWidgets() {
        // Collects the provider's widget ids that have a stored route and leaves out ids without
        // one, such as a widget whose configuration was never saved. The capacity of 3 is only a
        // starting size.
        List<Integer> ids = new ArrayList<>(3);
        ComponentName appWidgetProvider = new ComponentName(this, MijnTrajectenWidgetProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int[] mijnTrajectWidgetIds = appWidgetManager.getAppWidgetIds(appWidgetProvider);

        if (mijnTrajectWidgetIds != null) {
            for (int id : mijnTrajectWidgetIds) {
                MijnTrajectReisVraag reisVraag = (MijnTrajectReisVraag) propertyService.getValue().getObjectProperty(MijnTrajectReisVraag.createKey(id));
                if (reisVraag != null) {
                    ids.add(id);
                }
            }
        }

        return ids;
    }

    private void initWidgetAndConfigure() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    private boolean maximumNumberOfWIdgets() {
        List<Integer> validMijnTrajectWidgets = getNumberOfValidMijnTrajectWidgets();
        // Example: with ids 4, 7 and 9 placed but only 4 and 9 configured, the size is 2 and a
        // widget can still be added. The widget being configured has no stored entry yet, so it is
        // not counted.
        return validMijnTrajectWidgets.size() >= MAXIMUM_WIDGETS;
    }

    private void navigateToAutoSuggest(@NonNull SearchType searchType) {
        // The search offers only station places, and updateTrajectToevoegenLayout relies on this
        // when it casts the chosen locations to Station.
        Intent intent = SearchActivity.createSearchLocationIntent(this, searchType, Collections.singleton(PlaceType.STATION));
        startActivityForResult(intent, LOCATION_REQUEST_CODE);
    }

    private void saveTraject() {
        //Check valid Traject
        if (legacyTravelRequest.getFromLocation() != null && legacyTravelRequest.getToLocation() != null) {
            // Choosing the same station for both ends is refused with its own message; a missing
            // end gets a different message below.
            if (legacyTravelRequest.getFromLocation().equals(legacyTravelRequest.getToLocation())) {
                new MaterialAlertDialogBuilder(this)
                    .setMessage(nl.ns.framework.localization.content.legacy.R.string.mijnreizen_toevoegenFoutDezelfde)
                    .setPositiveButton(AlertDialogHelper.OK_STRING_RES, null)
                    .show();
            } else {
                constructWidget(legacyTravelRequest);
            }
        } else {
            new MaterialAlertDialogBuilder(this)
                .setMessage(nl.ns.framework.localization.content.legacy.R.string.mijnreizen_toevoegenFoutOntbreken)
                .setPositiveButton(AlertDialogHelper.OK_STRING_RES, null)
                .show();
        }
    }

    private void selectDestination() {
        navigateToAutoSuggest(SearchType.TRIP_DESTINATION);
    }

    private void selectOrigin() {
        navigateToAutoSuggest(SearchType.TRIP_ORIGIN);
    }

    private void updateTrajectToevoegenLayout() {
        // A label is updated only once its end has been chosen, so an unset end keeps its current
        // text.
        if (legacyTravelRequest.getFromLocation() != null) {
            binding.vanStationstekst.setVisibility(View.GONE);
            binding.plaatjeLocatieVan.setVisibility(View.VISIBLE);
            binding.vanStationstekst.setVisibility(View.VISIBLE);
            binding.vanStationstekst.setText(((Station) legacyTravelRequest.getFromLocation()).getName());
        }
        if (legacyTravelRequest.getToLocation() != null) {
            binding.naarLocatieText.setVisibility(View.GONE);
            binding.plaatjeLocatieNaar.setVisibility(View.VISIBLE);
            binding.naarLocatieText.setVisibility(View.VISIBLE);
            binding.naarLocatieText.setText(((Station) legacyTravelRequest.getToLocation()).getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled searches, other request codes and results without a location extra leave the
        // request unchanged.
        if (requestCode == LOCATION_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.hasExtra("location")) {

            Bundle extras = data.getExtras();
            Objects.requireNonNull(extras);
            AutoCompleteLocation autoCompleteLocation = BundleCompat.getSerializable(extras, "location", AutoCompleteLocation.class);
            // The autocomplete result is converted to the app's Location model before it is put
            // into the request.
            Location location = (Location) ReisVraagLocationFactoryImpl.INSTANCE.toLocation(autoCompleteLocation);

            SearchType searchType = BundleCompat.getSerializable(extras, "search-type", SearchType.class);
            // The search-type extra says which end the returned location fills; without it the
            // activity fails with NullPointerException.
            Objects.requireNonNull(searchType, "Missing search type");

            switch (searchType) {
                case TRIP_ORIGIN:
                    legacyTravelRequest.setFromLocatie(location);
                    break;
                case TRIP_DESTINATION:
                    legacyTravelRequest.setToLocatie(location);
                    break;
                case TRIP_VIA_STATION:
                    // A via choice is stored but not shown, because the layout update handles only
                    // the origin and the destination.
                    legacyTravelRequest.setViaLocation((Station) location);
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected search type: " + searchType);
            }
            updateTrajectToevoegenLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMijnTrajectWidgetConfigurationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        binding.annuleerToevoegenTraject.setOnClickListener(v -> cancelAddWidget());
        binding.opslaanTraject.setOnClickListener(v -> saveTraject());
        binding.fromLocationLayout.setOnClickListener(v -> selectOrigin());
        binding.toLocationLayout.setOnClickListener(v -> selectDestination());

        // Reads the widget id that the cancel and success results hand back to the host.
        initWidgetAndConfigure();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes any pending widget update, so its callback cannot call setResult and
        // finish on a destroyed activity.
        compositeDisposable.clear();
    }
}
