/*
 * Lets a business-card user fetch a taxi price for a from/to address pair, a departure time and a
 * party size, then opens the details screen with the result. On start it may ask for location
 * permission and look up the last user location. It then prefills the from-location with the first
 * nearby taxi station's details or, failing that, a reverse-geocoded street address that has a
 * house number. The from and to fields are also filled by SelectLocationActivity results under
 * request codes 1 and 2, and the time by TimePickerDialogFragment events. All Rx work is held in
 * one CompositeDisposable that onPause clears, so results arriving after a pause are dropped.
 */
package nl.ns.android.activity.zakelijk.taxiboeken;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.Pair;

import nl.zenmeren.bundlestatelib.state.annotations.BundleState;
import nl.ns.android.activity.zakelijk.InfoDialog;
import nl.ns.android.activity.zakelijk.ZakelijkCardRequiredFragment;
import nl.ns.android.activity.zakelijk.card.view.CardSelectorView;
import nl.ns.android.activity.zakelijk.taxiboeken.book.TaxiBookDetailsActivity;
import nl.ns.android.activity.zakelijk.taxiboeken.locationselector.SelectLocationActivity;
import nl.ns.android.activity.zakelijk.taxiboeken.validation.LocationValidator;
import nl.ns.android.activity.zakelijk.taxiboeken.validation.StartTimeValidator;
import nl.ns.android.commonandroid.datepicker.TimePickerDialogFragment;
import nl.ns.android.commonandroid.validation.ValidationError;
import nl.ns.commonandroid.validation.ValidationResult;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.autocomplete.AddressExtension;
import nl.ns.android.request.autocomplete.RxLocationDetailsRequest;
import nl.ns.android.ui.components.personspicker.NumberOfPersonsPicker;
import nl.ns.android.util.DateUtil;
import nl.ns.android.util.Density;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.android.util.formatter.AutoCompleteLocationFormatter;
import nl.ns.component.common.legacy.rxjava.Rx2Transformers;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper;
import nl.ns.component.legacy.commonandroid.util.DefaultAnimationListener;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.component.permissions.PermissionHelper;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.framework.account.model.feature.AvailableProduct;
import nl.ns.lib.account.domain.model.feature.BusinessCard;
import nl.ns.lib.authentication.data.network.request.RetrieveTaxiTripPriceRequest;
import nl.ns.lib.authentication.data.network.request.ShortAddress;
import nl.ns.lib.authentication.data.network.response.auth.Representation;
import nl.ns.lib.authentication.data.network.response.auth.TaxiTripPriceResponse;
import nl.ns.lib.places.data.model.Type;
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteResponse;
import nl.ns.lib.places.data.model.autocomplete.BasicAutoCompleteLocation;
import nl.ns.lib.userlocation.domain.GetLastUserLocationRx;
import nl.ns.lib.userlocation.domain.UserLocation;

import okhttp3.OkHttpClient;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TaxiBookFragment extends ZakelijkCardRequiredFragment {
    /**
     * Search radius passed to the places search for taxi stations around the user's last location.
     */
    private static final int MAX_DISTANCE_TAXI_STATION = 250;
    /**
     * Offset for an as-soon-as-possible departure; both setDateToAsSoonAsPossible and getTime add
     * it to the current time, so 10:50 becomes 11:25.
     */
    private static final int MINUTES_TO_ADD            = 35;

    /**
     * Assigned in the constructor because registerForActivityResult must be called before the
     * fragment is created.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher;
    /**
     * Each location validator carries its own required-message resource, so a missing
     * from-location and a missing to-location give different dialogs.
     */
    private final LocationValidator fromLocationValidator = new LocationValidator(R.string.zakelijk_taxi_from_required);
    private final LocationValidator toLocationValidator = new LocationValidator(R.string.zakelijk_taxi_to_required);
    private final StartTimeValidator timeValidator = new StartTimeValidator();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);
    private final Lazy<OkHttpClient> httpClient = KoinJavaComponent.inject(OkHttpClient.class, QualifierKt.named("okhttp-client"));
    private final Lazy<GetLastUserLocationRx> getLastUserLocation = KoinJavaComponent.inject(GetLastUserLocationRx.class);

    /**
     * date4j pattern for a picked departure time shown in departureTime, rendered with translated
     * month, weekday and am/pm arrays.
     */
    public static final String DATE_TIME_FORMAT = "hh:mm WWWW D MMMM YYYY";
    private AutoCompleteLocationFormatter autoCompleteLocationFormatter;

    private SuperAndroidQuery saq;
    private ImageView loaderAuto;
    private Animation moveRight;
    private Geocoder geocoder;

    @BundleState
    private AutoCompleteLocation fromLocation;
    @BundleState
    private AutoCompleteLocation toLocation;

    /**
     * The departure time that is validated; in as-soon-as-possible mode it holds the time computed
     * when that mode was last set, while the request itself uses getTime.
     */
    private DateTime selectedTime;

    @BundleState
    private Integer selectedNumberOfPersons = 1;
    /**
     * Starts true, matching the label that onCreateView sets through setDateToAsSoonAsPossible; it
     * drives getTime and is also sent as a flag with the price request.
     */
    private boolean asSoonAsPossible        = true;
    private NumberOfPersonsPicker numberOfPersons;

    public TaxiBookFragment() {
        // Either granted permission is enough: a result granting only coarse location still
        // triggers the lookup, while denying both does nothing.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (result.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, Boolean.FALSE)
                    || result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, Boolean.FALSE)) {
                requestLastUserLocation();
            }
        });
    }

    @Override
    protected CardSelectorView getCardSelectorView() {
        return (CardSelectorView) aq.id(nl.ns.spaghetti.R.id.cardSelector).getView();
    }

    @Override
    protected AvailableProduct getFilter() {
        return AvailableProduct.TAXI;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        autoCompleteLocationFormatter = new AutoCompleteLocationFormatter(getActivity());

        geocoder = new Geocoder(getActivity());
        moveRight = AnimationUtils.loadAnimation(getActivity(), R.anim.move_right_left);
        // Keeps the loader at the animation's end position after it finishes; the listener makes
        // loaderAuto visible as the animation starts, because onCreateView and onResume hide it.
        moveRight.setFillAfter(true);
        moveRight.setAnimationListener(new DefaultAnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                saq.id(nl.ns.spaghetti.R.id.loaderAuto).visible();
            }

        });
        // The location prefill runs only when a location provider is on; without permission it
        // asks first and the launcher callback continues, otherwise it requests the location
        // directly.
        if (PermissionHelper.hasLocationProviderEnabled(requireContext())) {
            if (!PermissionHelper.hasLocationPermission(getActivity())) {
                requestPermissionLauncher.launch(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                });
            } else {
                requestLastUserLocation();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A null data intent leaves both locations unchanged; resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                // Codes 1 and 2 are the ones openLocationChooser receives from the from and to
                // layouts; the extra is cast to BasicAutoCompleteLocation, so any other type there
                // throws ClassCastException.
                case 1:
                    fromLocation = (BasicAutoCompleteLocation) data.getSerializableExtra("selectedLocation");
                    updateFromAddress();
                    break;
                case 2:
                    toLocation = (BasicAutoCompleteLocation) data.getSerializableExtra("selectedLocation");
                    updateToAddress();
                    break;

                // Any other request code that arrives with data throws, so a new chooser code
                // needs its own case here.
                default:
                    throw new IllegalStateException("No case for requestCode: " + requestCode);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(nl.ns.spaghetti.R.menu.zakelijk_taxi_menu, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The overloaded onCreateView inflates the layout into this.view, which saq must wrap
        // before any of the view lookups below.
        onCreateView(inflater, container, savedInstanceState, nl.ns.spaghetti.R.layout.fragment_zakelijk_taxi_boeken);
        saq = new SuperAndroidQuery(this.view);

        setHasOptionsMenu(true);
        numberOfPersons = (NumberOfPersonsPicker) saq.id(nl.ns.spaghetti.R.id.numberOfPersons).getView();
        numberOfPersons.setNumberOfPersonsSelectedListener(new NumberOfPersonsPicker.NumberOfPersonsSelectedListener() {
            @Override
            public void personsSelected(final int numberOfPersons) {
                // selectedNumberOfPersons changes only through this listener; otherwise it keeps
                // its default of 1 or its restored value.
                selectedNumberOfPersons = numberOfPersons;
            }
        });
        loaderAuto = saq.id(nl.ns.spaghetti.R.id.loaderAuto).getImageView();
        saq.id(nl.ns.spaghetti.R.id.taxiBoeken).clicked(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                bookTaxi();
            }
        });
        saq.id(nl.ns.spaghetti.R.id.loaderAuto).gone();
        saq.id(nl.ns.spaghetti.R.id.iconSwitchLocation).clicked(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switchLocation();
            }
        });
        saq.id(nl.ns.spaghetti.R.id.fromLocationLayout).clicked(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openLocationChooser(1);
            }
        });
        saq.id(nl.ns.spaghetti.R.id.toLocationLayout).clicked(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openLocationChooser(2);
            }
        });
        saq.id(nl.ns.spaghetti.R.id.taxiTimeHolder).clicked(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectDateTimePicker();
            }
        });
        // Sets the initial departure to now plus MINUTES_TO_ADD and shows the soon label; it uses
        // saq, so it must stay after saq is created.
        setDateToAsSoonAsPossible();

        return this.view;
    }

    @SuppressWarnings("unused")
    public void onEvent(final TimePickerDialogFragment.DateTimeSelectedEvent event) {
        // When the event is not as-soon-as-possible and carries no date, asSoonAsPossible becomes
        // false and selectedTime keeps its previous value.
        asSoonAsPossible = event.isAsSoonAsPossible();

        if (asSoonAsPossible) {
            setDateToAsSoonAsPossible();
        } else {
            if (event.getSelectedDateTime() != null) {
                selectedTime = event.getSelectedDateTime();
                saq.id(nl.ns.spaghetti.R.id.departureTime).text(DateUtil.formatUsingCustomTranslations(getActivity(), selectedTime, DATE_TIME_FORMAT, nl.ns.commonandroid.R.array.months, nl.ns.commonandroid.R.array.weekDaysLong, nl.ns.commonandroid.R.array.am_pm));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == nl.ns.spaghetti.R.id.zakelijk_taxi_terms) {
            final InfoDialog termsDialog = InfoDialog.newInstance(R.string.zakelijk_taxi_terms);
            termsDialog.show(this.getFragmentManager(), "infoDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Clearing disposes pending price, location and geocoder subscriptions, so none of their
        // callbacks run after the pause; CompositeDisposable stays usable for new work after
        // resume.
        compositeDisposable.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsTracker.getValue().trackLegacyScreenView("TaxiBoeken");
        // Resets the loading state, so coming back from the details screen shows the book button
        // again instead of the loader.
        saq.id(nl.ns.spaghetti.R.id.loaderAuto).gone();
        saq.id(nl.ns.spaghetti.R.id.taxiBoeken).visible();
        saq.id(nl.ns.spaghetti.R.id.loadingView).gone();
    }

    @Override
    protected boolean hideInactiveCards() {
        return true;
    }

    public static TaxiBookFragment newInstance() {
        return new TaxiBookFragment();
    }

    private void bookTaxi() {
        // Without a current card or an engraved id on it, the tap does nothing and shows no
        // message.
        String engravedId = null;
        final BusinessCard currentCard = getCurrentCard();
        if (currentCard != null) {
            engravedId = currentCard.getEngravedId();
        }
        if (engravedId == null) {
            return;
        }

        final ValidationResult fromLocationValidationResult = fromLocationValidator.validate(fromLocation);
        final ValidationResult toLocationValidationResult = toLocationValidator.validate(toLocation);
        final ValidationResult startTimeValidationResult = timeValidator.validate(selectedTime);

        // All results merge into the from-result in the order from, to, time, and only the first
        // error is shown: with both locations missing, the user sees the from-required message.
        fromLocationValidationResult.addAll(toLocationValidationResult);
        fromLocationValidationResult.addAll(startTimeValidationResult);

        if (fromLocationValidationResult.getFirst().isPresent()) {
            AlertDialogHelper.createSimpleOkDialogAndShow(((ValidationError) fromLocationValidationResult.getFirst().get()).getResourceId(), AlertDialogHelper.OK_STRING_RES, getActivity());
        } else {
            // Reset restarts the animation from its beginning on every attempt, since fillAfter
            // left it at its end.
            moveRight.reset();
            loaderAuto.startAnimation(moveRight);
            saq.id(nl.ns.spaghetti.R.id.taxiBoeken).gone();
            saq.id(nl.ns.spaghetti.R.id.loadingView).visible();

            analyticsTracker.getValue().trackLegacyEvent("Zakelijk", "taxiboeken", "get_price", null);

            // Addresses are sent only as house number plus postal code, and the time comes from
            // getTime rather than directly from selectedTime.
            final RetrieveTaxiTripPriceRequest request = new RetrieveTaxiTripPriceRequest(
                    getTime(),
                    new ShortAddress(fromLocation.getHouseNumber(), fromLocation.getPostalCode()),
                    new ShortAddress(toLocation.getHouseNumber(), toLocation.getPostalCode()),
                    getNumberOfPersons(),
                    asSoonAsPossible);


            final String finalEngravedId = engravedId;
            // On success the payload goes to onGetPriceSuccess, otherwise the throwable goes to
            // onGetPriceFailure; both restore the button and hide the loaders.
            compositeDisposable.add(Configuration.INSTANCE.getCustomerBusinessAuthApiService().retrieveTaxiTripPrice(finalEngravedId, request)
                    .compose(Rx2Transformers.applyIoSchedulersSingle())
                    .subscribe(response -> {
                        Representation<TaxiTripPriceResponse> taxiTripResponse = response;
                        TaxiBookFragment.this.onGetPriceSuccess(taxiTripResponse.getPayload());
                    }, TaxiBookFragment.this::onGetPriceFailure));
        }
    }

    @NonNull
    private Single<List<BasicAutoCompleteLocation>> getNearbyLocations(@NonNull UserLocation location) {
        return Configuration.INSTANCE.getPlacesApiService()
                .searchLocations(Collections.singletonList(Type.STATIONS_TAXI.getCode()), location.getLatitude(), location.getLongitude(), MAX_DISTANCE_TAXI_STATION, 100,
                        Density.getDensity().getCode(), "android")
                .map(AutoCompleteResponse::getPlaces)
                .map(places -> places.isEmpty() ? Collections.emptyList() : places.get(0).getLocations());
    }

    private int getNumberOfPersons() {
        return selectedNumberOfPersons;
    }

    /**
     * As-soon-as-possible recomputes the time when the request is built; tapping at 23:40 gives
     * 00:15 the next day, because Spillover rolls the date forward. Otherwise the picked time is
     * returned unchanged.
     */
    private DateTime getTime() {
        if (asSoonAsPossible) {
            return DateTime.now(TimeZone.getDefault()).plus(0, 0, 0, 0, TaxiBookFragment.MINUTES_TO_ADD, 0, 0, DateTime.DayOverflow.Spillover);
        }

        return selectedTime;
    }

    /**
     * Always logs; only while the fragment is attached does it restore the book button, hide both
     * loaders and show the price error dialog.
     */
    private void onGetPriceFailure(final Throwable throwable) {
        Timber.e(throwable, "An error occurred retrieving the price");

        if (getActivity() != null) {
            saq.id(nl.ns.spaghetti.R.id.taxiBoeken).visible();
            saq.id(nl.ns.spaghetti.R.id.loadingView).gone();
            saq.id(nl.ns.spaghetti.R.id.loaderAuto).gone();

            AlertDialogHelper.createSimpleOkDialogAndShow(R.string.zakelijk_taxi_price_error, AlertDialogHelper.OK_STRING_RES, getActivity());
        }
    }

    /**
     * Skips UI work and navigation if the fragment is no longer attached when the price arrives.
     */
    void onGetPriceSuccess(final TaxiTripPriceResponse response) {
        Timber.d("onRequestSuccess");
        if (getActivity() != null) {
            saq.id(nl.ns.spaghetti.R.id.loaderAuto).gone();
            saq.id(nl.ns.spaghetti.R.id.taxiBoeken).visible();
            saq.id(nl.ns.spaghetti.R.id.loadingView).gone();
            navigateToConfirmationView(response);
        }
    }

    /**
     * Replaces the from-location with the detailed taxi-station location; a null result or a
     * detached fragment leaves it as it was.
     */
    private void onLocationDetailsSuccess(@Nullable final AutoCompleteLocation location) {
        if (getActivity() != null && location != null) {
            fromLocation = location;
            updateFromAddress();
        }
    }

    private void navigateToConfirmationView(final TaxiTripPriceResponse priceResponse) {
        // The details screen receives the price, both locations and the current card under these
        // extra keys, so renaming a key needs the same change where it is read.
        final Intent intent = new Intent(getActivity(), TaxiBookDetailsActivity.class);
        intent.putExtra("price", priceResponse);
        intent.putExtra("toLocation", toLocation);
        intent.putExtra("fromLocation", fromLocation);
        intent.putExtra("selectedCard", getCurrentCard());

        startActivity(intent);
    }

    /**
     * The request code decides which field onActivityResult fills: 1 for from, 2 for to.
     */
    private void openLocationChooser(final int requestCode) {
        final Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void retrieveDetailsOfAutoCompleteLocation(@NonNull final AutoCompleteLocation location) {
        // Failures are only logged and leave fromLocation unchanged; a success goes to
        // onLocationDetailsSuccess.
        compositeDisposable.add(RxLocationDetailsRequest.INSTANCE.retrieveLocationDetails(
                location, httpClient.getValue()
        ).compose(Rx2Transformers.applyIoSchedulersSingle())
                .subscribe(this::onLocationDetailsSuccess, error -> Timber.e("Failed to retrieve location")));
    }

    private void selectDateTimePicker() {
        final TimePickerDialogFragment selectDateTimeDialog = TimePickerDialogFragment.asSoonAsPossible();
        selectDateTimeDialog.show(getFragmentManager(), "dateTimePicker");
    }

    private void setDateToAsSoonAsPossible() {
        // Also sets selectedTime, so the time validator has a value even in as-soon-as-possible
        // mode; the label shows the soon text rather than the time.
        selectedTime = DateTime.now(TimeZone.getDefault()).plus(0, 0, 0, 0, TaxiBookFragment.MINUTES_TO_ADD, 0, 0, DateTime.DayOverflow.Spillover);

        saq.id(nl.ns.spaghetti.R.id.departureTime).text(R.string.zakelijk_taxi_soon);
    }

    private void switchLocation() {
        // Swapping works with nulls too, because each update method clears its field's text when
        // its location is null.
        final AutoCompleteLocation tmp = fromLocation;
        fromLocation = toLocation;
        toLocation = tmp;

        updateFromAddress();
        updateToAddress();
    }

    private void updateFromAddress() {
        if (fromLocation != null) {
            saq.id(nl.ns.spaghetti.R.id.fromLocation).text(autoCompleteLocationFormatter.format(fromLocation));
        } else {
            saq.id(nl.ns.spaghetti.R.id.fromLocation).text("");
        }
    }

    private void updateFromLocation(final UserLocation location, final List<? extends AutoCompleteLocation> nearbyLocation) {
        // A nearby taxi station takes precedence; only without one is the coordinate
        // reverse-geocoded to at most one address.
        if (!this.useNearestTaxiStation(nearbyLocation)) {
            compositeDisposable.add(Single.fromCallable(() -> {
                final List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // Geocoder can return null, which becomes an empty list so the subscriber needs
                // only an isEmpty check.
                return found != null ? found : Collections.<Address>emptyList();
            }).compose(Rx2Transformers.applyIoSchedulersSingle())
                    .subscribe(addresses -> {
                if (!addresses.isEmpty()) {
                    final Address address = addresses.get(0);
                    final AutoCompleteLocation fromGoogleAddress = AddressExtension.Companion.fromGoogleAddress(address);
                    // An address without a house number is dropped because the price request sends
                    // house number and postal code; the earlier from value then stays.
                    if (!StringUtil.isNullOrEmpty(fromGoogleAddress.getHouseNumber())) {
                        fromLocation = fromGoogleAddress;
                        updateFromAddress();
                    }
                }
            }, ignored -> {
            }));
        }
    }

    private void updateToAddress() {
        if (toLocation != null) {
            saq.id(nl.ns.spaghetti.R.id.toLocation).text(autoCompleteLocationFormatter.format(toLocation));
        } else {
            saq.id(nl.ns.spaghetti.R.id.toLocation).text("");
        }
    }

    /** @return true if using nearest taxi station, false otherwise
     */
    private boolean useNearestTaxiStation(@NonNull List<? extends AutoCompleteLocation> nearbyLocation) {
        // A non-empty list also starts the asynchronous detail fetch for its first entry, whose
        // result later replaces fromLocation.
        if (!nearbyLocation.isEmpty()) {
            retrieveDetailsOfAutoCompleteLocation(nearbyLocation.get(0));
            return true;
        }

        return false;
    }

    /**
     * A failed nearby search becomes an empty list, so the geocoder fallback still runs. The pair
     * keeps the coordinate for that fallback, and results are observed on the main thread before
     * updateFromLocation touches views and fields.
     */
    private void requestLastUserLocation() {
        // Request user location and if we're in the area where a taxi station is nearby -> use the taxi station as from location instead of the address
        compositeDisposable.add(getLastUserLocation.getValue().invoke()
                .flatMapSingle(location -> getNearbyLocations(location)
                        .onErrorReturnItem(Collections.emptyList())
                        .map(nearbyLocation -> new Pair<>(location, nearbyLocation)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> updateFromLocation(pair.getFirst(), pair.getSecond()), error -> Timber.w(error, "Failed to get last user location")));
    }

}
