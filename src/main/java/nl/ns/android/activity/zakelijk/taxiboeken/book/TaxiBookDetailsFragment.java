/*
 * Shows the confirmation screen for a business taxi booking and sends the booking. A card, pickup
 * and destination locations and a price quote come from the activity intent or the fragment
 * arguments. onActivityCreated loads them, wires the book button and fills the screen through
 * updateView. Tapping book validates the phone and email fields, swaps the button for a loading
 * view, stores the phone number and sends a request built from the quote and both locations. The
 * reply reaches the success or failure handler, which restores the button and shows a dialog;
 * confirming a success returns to the travel planner.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;

import kotlin.Lazy;

import nl.zenmeren.bundlestatelib.state.annotations.BundleState;
import nl.ns.android.activity.AbstractFragment;
import nl.ns.android.activity.zakelijk.taxiboeken.formatter.DateTimeFormatter;
import nl.ns.android.activity.zakelijk.taxiboeken.validation.EmailValidator;
import nl.ns.android.activity.zakelijk.taxiboeken.validation.MobileNumberValidator;
import nl.ns.android.activity.zakelijk.taxiboeken.validation.RequiredStringValidator;
import nl.ns.android.commonandroid.validation.ValidationError;
import nl.ns.commonandroid.validation.ValidationResult;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.database.ZakelijkRepository;
import nl.ns.android.domein.zakelijk.account.EncryptedPasswordAccount;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.Preferences;
import nl.ns.android.util.formatter.AutoCompleteLocationFormatter;
import nl.ns.android.util.formatter.DistanceFormatter;
import nl.ns.android.util.price.PriceFormatter;
import nl.ns.component.common.legacy.rxjava.Rx2Transformers;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.account.domain.model.feature.BusinessCard;
import nl.ns.lib.authentication.data.network.request.BookTaxiTripRequest;
import nl.ns.lib.authentication.data.network.response.auth.Address;
import nl.ns.lib.authentication.data.network.response.auth.BookTaxiTripResponse;
import nl.ns.lib.authentication.data.network.response.auth.Representation;
import nl.ns.lib.authentication.data.network.response.auth.TaxiTripPriceResponse;
import nl.ns.lib.places.data.model.Type;
import nl.ns.lib.places.data.model.autocomplete.BasicAutoCompleteLocation;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class TaxiBookDetailsFragment extends AbstractFragment {

    /**
     * Set only when still null in onActivityCreated, from the first stored account.
     */
    @BundleState
    private EncryptedPasswordAccount account;
    /**
     * Built in onActivityCreated because it needs the activity, so it is null until then.
     */
    private AutoCompleteLocationFormatter autoCompleteLocationFormatter;
    @BundleState
    private BusinessCard currentCard;
    private DateTimeFormatter dateTimeFormatter;
    @BundleState
    private BasicAutoCompleteLocation fromLocation;
    @BundleState
    private TaxiTripPriceResponse price;
    /**
     * Wraps the inflated layout in onCreateView; every view read and write here goes through it,
     * so it must exist before onActivityCreated runs.
     */
    private SuperAndroidQuery saq;

    private final DistanceFormatter distanceFormatter = new DistanceFormatter();
    private final PriceFormatter priceFormatter = new PriceFormatter();
    /**
     * Only checks that a phone number was entered; the same text is also checked by
     * mobileNumberValidator.
     */
    private final RequiredStringValidator phoneNumberValidator = new RequiredStringValidator(R.string.zakelijk_taxi_phone_required);
    private final EmailValidator emailValidator = new EmailValidator();
    private final MobileNumberValidator mobileNumberValidator = new MobileNumberValidator();
    @BundleState
    private BasicAutoCompleteLocation toLocation;
    /**
     * Holds the pending booking call until onDestroy clears it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    private ZakelijkRepository zakelijkRepository;

    /**
     * Reads the phone and email fields, shows one dialog for the first validation error, and
     * otherwise posts the booking with the card's engraved id.
     */
    private void bookTaxi() {
        String phoneNumber = saq.id(nl.ns.spaghetti.R.id.phone).getText().toString();
        String email = saq.id(nl.ns.spaghetti.R.id.email).getText().toString();

        // All three validators run every time and their results are merged into the first, so
        // getFirst picks one error from the combined list.
        ValidationResult validationResult = phoneNumberValidator.validate(phoneNumber);
        ValidationResult emailValidationResult = emailValidator.validate(email);
        ValidationResult mobileNumberValidationResult = mobileNumberValidator.validate(phoneNumber);

        validationResult.addAll(emailValidationResult);
        validationResult.addAll(mobileNumberValidationResult);

        if (validationResult.getFirst().isPresent()) {
            AlertDialogHelper.createSimpleOkDialogAndShow(((ValidationError) validationResult.getFirst().get()).getResourceId(), AlertDialogHelper.OK_STRING_RES, getActivity());
        } else {
            // Hiding the button while the loading view shows keeps it from being tapped again
            // until a handler makes it visible.
            saq.id(nl.ns.spaghetti.R.id.taxiBoeken).gone();
            saq.id(nl.ns.spaghetti.R.id.loadingView).visible();
            analyticsTracker.getValue().trackLegacyEvent("Zakelijk", "taxiboeken", "confirm_book_taxi", null);

            // Saved before the request is sent, so the field is prefilled next time even if the
            // booking then fails.
            Preferences.setZakelijkPhoneNumber(phoneNumber);

            // Time, passenger count and the as-soon-as-possible flag come from the price quote
            // rather than the screen, so the booking repeats the quoted trip; the contact name is
            // the card holder's.
            BookTaxiTripRequest bookTaxiTripRequest = new BookTaxiTripRequest(
                    saq.id(nl.ns.spaghetti.R.id.remarks).getText().toString(),
                    price.getDateTime(),
                    new Address(fromLocation.getCity(), fromLocation.getName(), fromLocation.getHouseNumber(), fromLocation.getStreet(), fromLocation.getPostalCode()),
                    new Address(toLocation.getCity(), toLocation.getName(), toLocation.getHouseNumber(), toLocation.getStreet(), toLocation.getPostalCode()),
                    price.getNumberOfPassengers(),
                    email,
                    phoneNumber,
                    currentCard.getCardHolderName(),
                    saq.id(nl.ns.spaghetti.R.id.sendEmail).getCheckBox().isChecked(),
                    saq.id(nl.ns.spaghetti.R.id.sendSms).getCheckBox().isChecked(),
                    price.getAsSoonAsPossible()
            );

            // The call runs on IO schedulers and is held in the composite disposable, so a result
            // that arrives while the screen is paused is still shown, and only destroying the
            // fragment drops it.
            compositeDisposable.add(Configuration.INSTANCE.getCustomerBusinessAuthApiService().bookTaxi(currentCard.getEngravedId(), bookTaxiTripRequest)
                    .compose(Rx2Transformers.applyIoSchedulersSingle())
                    .map(Representation::<BookTaxiTripResponse>getPayload)
                    .subscribe(this::onBookTaxiSuccess, this::onBookTaxiFailure));
        }
    }

    /**
     * Requires at least one stored account, because get(0) on an empty list throws.
     */
    private EncryptedPasswordAccount getAccount() {
        return (EncryptedPasswordAccount) zakelijkRepository.getAccounts().get(0);
    }

    /**
     * Fills only fields that are still null, so values already set on the fragment are kept
     * instead of being read again.
     */
    private void initFromIntentOrArguments() {
        if (currentCard == null) {
            currentCard = initFromIntentOrArguments(BusinessCard.class, "selectedCard");
        }
        if (fromLocation == null) {
            fromLocation = initFromIntentOrArguments(BasicAutoCompleteLocation.class, "fromLocation");
        }
        if (toLocation == null) {
            toLocation = initFromIntentOrArguments(BasicAutoCompleteLocation.class, "toLocation");
        }
        if (price == null) {
            price = initFromIntentOrArguments(TaxiTripPriceResponse.class, "price");
        }
    }

    /**
     * An intent extra with the key takes priority over the fragment argument of the same name; the
     * result is cast unchecked, so a wrong type fails only where the value is assigned or used.
     */
    private <T> T initFromIntentOrArguments(Class<T> castClass, String extra) {
        if (getActivity().getIntent().getSerializableExtra(extra) != null) {
            return (T) getActivity().getIntent().getSerializableExtra(extra);
        }
        return (T) getArguments().getSerializable(extra);
    }

    /**
     * Order matters: the repository must exist before getAccount, and the data, both formatters
     * and the account must all be set before updateView reads them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        autoCompleteLocationFormatter = new AutoCompleteLocationFormatter(getActivity());

        initFromIntentOrArguments();

        zakelijkRepository = new ZakelijkRepository(getActivity());
        if (account == null) {
            account = getAccount();
        }

        saq.id(nl.ns.spaghetti.R.id.taxiBoeken).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookTaxi();
            }
        });
        dateTimeFormatter = new DateTimeFormatter(getActivity());

        getActivity().getIntent();
        // Prefills the phone field with the number saved by the last booking attempt.
        saq.id(nl.ns.spaghetti.R.id.phone).text(Preferences.getZakelijkPhoneNumber());

        updateView();
    }

    /**
     * Also called from onBookTaxiSuccess with a null error when the server reports no success. The
     * view work is skipped once the fragment has no activity.
     */
    public void onBookTaxiFailure(Throwable error) {
        Timber.e(error, "An error occurred booking the taxi.");
        if (getActivity() != null) {
            saq.id(nl.ns.spaghetti.R.id.taxiBoeken).visible();
            saq.id(nl.ns.spaghetti.R.id.loadingView).gone();

            AlertDialogHelper.createSimpleOkDialogAndShow(R.string.zakelijk_taxi_book_error, AlertDialogHelper.OK_STRING_RES, getActivity());
        }
    }

    /**
     * A reply that arrives without success is handled the same as a network error.
     */
    public void onBookTaxiSuccess(BookTaxiTripResponse result) {
        if (getActivity() != null) {
            if (result.getSuccess()) {
                saq.id(nl.ns.spaghetti.R.id.taxiBoeken).visible();
                saq.id(nl.ns.spaghetti.R.id.loadingView).gone();

                AlertDialogHelper.createSimpleOkDialogAndShow(
                        R.string.zakelijk_taxi_booked,
                        AlertDialogHelper.OK_STRING_RES,
                        (dialog, which) -> toDashBoard(),
                        getActivity());
            } else {
                onBookTaxiFailure(null);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes any items already added, so this screen shows no options.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base overload inflates the layout and sets the inherited view field that saq then
        // wraps.
        onCreateView(inflater, container, savedInstanceState, nl.ns.spaghetti.R.layout.fragment_zakelijk_taxi_book_details);
        saq = new SuperAndroidQuery(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // A booking that is still pending when the screen pauses keeps running, so its result
        // can show the book button again; only destroying the fragment drops it.
        compositeDisposable.clear();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Counted on every resume, including a return from another screen.
        analyticsTracker.getValue().trackLegacyScreenView("TaxiConfirmation");
    }

    private void toDashBoard() {
        Intent intent = new Intent(getActivity(), TravelPlannerActivity.class);
        // With CLEAR_TOP, if the planner is already in the back stack, the activities above it are
        // removed rather than a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    private void updateVanLocatie() {
        // The pickup block is shown only for a station taxi stand, and only then is it filled with
        // the formatted address.
        saq.id(nl.ns.spaghetti.R.id.ophaalLocatieHolder).visibleOrGone(Type.STATIONS_TAXI == fromLocation.getType());

        if (Type.STATIONS_TAXI == fromLocation.getType()) {
            saq.id(nl.ns.spaghetti.R.id.ophaalLocatie).text(autoCompleteLocationFormatter.getFormattedAddress(fromLocation));
        }
    }

    private void updateView() {
        saq.id(nl.ns.spaghetti.R.id.vanLocatie).text(autoCompleteLocationFormatter.format(fromLocation));
        updateVanLocatie();

        // The quoted price is converted to BigDecimal for the price formatter, and the distance is
        // formatted from meters.
        saq.id(nl.ns.spaghetti.R.id.prijsIndicatie).text(
                R.string.zakelijk_taxi_price_distance,
                priceFormatter.format(BigDecimal.valueOf(price.getPrice())),
                distanceFormatter.format(price.getDistanceInMeters())
        );

        saq.id(nl.ns.spaghetti.R.id.taxiCentrale).text(price.getCompany());
        saq.id(nl.ns.spaghetti.R.id.tijdstip).text(dateTimeFormatter.format(price));

        // The contact line is the card holder's name plus the other passengers. For example, 3
        // passengers gives nPassengers 2, and the quantity string for 2 is added on a new line;
        // with 1 passenger only the name is shown.
        StringBuilder contactNameAndPassengersBuilder = new StringBuilder(currentCard.getCardHolderName());
        int passengers = price.getNumberOfPassengers();
        if (passengers > 1) {
            int nPassengers = passengers - 1;
            String nPassengersString = getResources().getQuantityString(R.plurals.taxi_passengers, nPassengers, nPassengers);
            contactNameAndPassengersBuilder.append("\n").append(nPassengersString);
        }
        saq.id(nl.ns.spaghetti.R.id.contactName).text(contactNameAndPassengersBuilder.toString());

        // Prefills the email field with the account's getGebruikersnaam value, which bookTaxi
        // later checks with the email validator.
        saq.id(nl.ns.spaghetti.R.id.email).text(account.getGebruikersnaam());

        saq.id(nl.ns.spaghetti.R.id.naarLocatie).text(autoCompleteLocationFormatter.format(toLocation));
    }
}
