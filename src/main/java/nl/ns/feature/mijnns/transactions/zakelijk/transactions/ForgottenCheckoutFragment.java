/*
 * Collects the details of a business-card claim for a transaction that lacks a check-in or
 * check-out, then either submits it directly or opens a confirmation screen. onCreate reads the
 * card and transaction arguments that createInstance stored. onCreateView sets up the
 * off-peak/peak spinner. onViewCreated binds the transaction first, which decides which station
 * picker is editable and looks up the known station, and then binds the card. On submit,
 * validateInput colours each invalid field; a valid form becomes a ClaimBusinessCicoRequest that
 * is either posted through transactionsService or handed to ForgottenCheckoutConfirmationActivity.
 * Every subscription is collected in disposables, which is cleared in onDestroyView.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;
import java.util.Optional;

import java.io.IOException;
import java.util.List;

import kotlin.Lazy;

import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper;
import nl.ns.component.common.legacy.ui.insets.ContentInsets;
import nl.ns.feature.mijnns.customerapi.TransactionsBusinessService;
import nl.ns.feature.mijnns.transactions.databinding.ForgottenCheckoutFragmentBinding;
import nl.ns.feature.mijnns.transactions.ui.MijnNsTransactionsActivity;
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.HintAdapter;
import nl.ns.feature.mijnns.transactions.zakelijk.transactions.claim.RestitutionIndicator;
import nl.ns.feature.mijnns.transactions.zakelijk.transactions.claim.SubmitClaimResponse;
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService;
import nl.ns.framework.authentication.network.request.ClaimBusinessCicoRequest;
import nl.ns.framework.authentication.network.request.CorrectionType;
import nl.ns.framework.authentication.network.response.auth.BusinessCardDetails;
import nl.ns.framework.authentication.network.response.auth.ClaimBusinessCicoResponse;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.framework.network.model.Representation;
import nl.ns.lib.locations.stations.GetStationByCodeRx;
import nl.ns.lib.locations.stations.GetStationByNameRx;
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransaction;
import nl.ns.lib.mijnns.legacy.transactions.business.CicoClaimData;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Fragment to collect information to submit a claim
 */
public final class ForgottenCheckoutFragment extends Fragment {

    /**
     * Bundle keys shared by createInstance, which writes them, and onCreate, which reads them;
     * renaming only one side makes onCreate throw.
     */
    private static final String ARGUMENT_KEY_CARD = "card";
    private static final String ARGUMENT_KEY_TRANSACTION = "transaction";
    /**
     * Set by the spinner listener, or forced to S in onViewCreated when the card has no
     * subscription; it is null until one of these runs, and submitClaim maps any value other than
     * D, null included, to PEAK.
     */
    private RestitutionIndicator restitutionIndicator;
    /**
     * Resolved from Koin when the fragment is constructed; used only for the direct submit of
     * traject-vrij claims.
     */
    private TransactionsBusinessService transactionsService = KoinJavaComponent.get(TransactionsBusinessService.class);
    private CustomerBusinessAuthApiService authApiService = KoinJavaComponent.get(CustomerBusinessAuthApiService.class);
    /**
     * Holds the station lookups, the picker list loads and the claim request; clear() rather than
     * dispose() keeps it usable, so a recreated view can add new subscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Resolved on first getValue() in loadStationInto, together with the name lookup below.
     */
    private final Lazy<GetStationByCodeRx> stationByCodeLazy = KoinJavaComponent.inject(GetStationByCodeRx.class);
    private final Lazy<GetStationByNameRx> stationByNameLazy = KoinJavaComponent.inject(GetStationByNameRx.class);
    /**
     * Both are set in onCreate from the arguments and are non-null from then on; bindCardDetails
     * reassigns cardDetails with the same instance.
     */
    private BusinessCardDetails cardDetails;
    private BusinessTransaction transaction;
    private ForgottenCheckoutFragmentBinding binding;
    /**
     * A HintAdapter whose getCount() is also the position of the hint entry, so a selection equal
     * to getCount() means no real choice has been made.
     */
    private ArrayAdapter dalSpitsAdapter;

    /**
     * Turns the spinner choice into the restitution indicator used by submitClaim.
     */
    private class RestitutionSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
            // Position 0 maps to D (sent as OFF_PEAK); every other position maps to S (sent as
            // PEAK).
            restitutionIndicator = (position == 0) ? RestitutionIndicator.D : RestitutionIndicator.S;
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }
    }

    @NonNull
    private final View.OnClickListener swapStationsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The returned disposable covers any station list loading that the swap starts, so it
            // is tracked and cleared in onDestroyView.
            disposables.add(binding.vanStationPicker.swap(binding.naarStationPicker));
            //swap labels
            final int vanColor = binding.vanLabel.getCurrentTextColor();
            binding.vanLabel.setTextColor(binding.naarLabel.getCurrentTextColor());
            binding.naarLabel.setTextColor(vanColor);
        }
    };

    @NonNull
    private final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            submitClaim();
        }
    };

    /**
     * Passes the card and transaction as Serializable arguments, which Android restores when it
     * recreates the fragment.
     */
    @NonNull
    public static ForgottenCheckoutFragment createInstance(@NonNull final BusinessCardDetails cardDetails, @NonNull final BusinessTransaction transaction) {
        final ForgottenCheckoutFragment fragment = new ForgottenCheckoutFragment();
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENT_KEY_CARD, cardDetails);
        arguments.putSerializable(ARGUMENT_KEY_TRANSACTION, transaction);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Returns a parsed server error only when the failure's cause is an HttpException whose body
     * is JSON with hasError() true. A bare HttpException that is not wrapped as a cause, a body
     * without an error, and any read or parse failure all give empty.
     */
    @NonNull
    private Optional<SubmitClaimResponse> parseClaimError(@NonNull final Throwable error) {
        if (error.getCause() instanceof HttpException) {
            final HttpException httpError = (HttpException) error.getCause();
            final Gson gson = new Gson();
            try {
                // The error body is read once as a string and mapped onto SubmitClaimResponse.
                final SubmitClaimResponse response = gson.fromJson(httpError.response().errorBody().string(), SubmitClaimResponse.class);

                if (response.hasError()) {
                    return Optional.of(response);
                }
            } catch (IOException | RuntimeException ioError) {
                Timber.w(ioError);
            }
        }
        return Optional.empty();
    }

    //Called when pressing "Ok" in dialog
    private void onErrorDialogOk(final DialogInterface dialog, final int button) {
        navigateToTransactions();
    }

    private void navigateToTransactions() {
        // getActivity() is null once the fragment is detached; navigation is then skipped.
        final Context context = getActivity();
        if (context != null) {
            final Intent transactionsIntent = new Intent(context, MijnNsTransactionsActivity.class);
            // With CLEAR_TOP, an existing transactions activity in the back stack is brought
            // forward and the activities above it, this one included, are finished.
            transactionsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(transactionsIntent);
        }
    }

    private void submitClaim() {
        if (validateInput()) {
            // Maps the screen's indicator onto the request enum: D becomes OFF_PEAK and anything
            // else becomes PEAK.
            nl.ns.framework.authentication.network.request.RestitutionIndicator indicator = (restitutionIndicator == RestitutionIndicator.D)
                    ? nl.ns.framework.authentication.network.request.RestitutionIndicator.OFF_PEAK
                    : nl.ns.framework.authentication.network.request.RestitutionIndicator.PEAK;
            // An editable "from" picker means the check-in station was unknown (NO_CHECKIN);
            // otherwise the check-out was missing. A swap flips this choice. Both getStation()
            // calls are non-null here because validateInput checked them.
            final ClaimBusinessCicoRequest claim = new ClaimBusinessCicoRequest(
                    binding.vanStationPicker.isPickable() ? CorrectionType.NO_CHECKIN : CorrectionType.NO_CHECKOUT,
                    indicator,
                    binding.vanStationPicker.getStation().getCodeValue(),
                    binding.naarStationPicker.getStation().getCodeValue());
            // Traject-vrij cards are submitted at once. Other cards go to the confirmation screen,
            // which also receives the station names and the transaction date for display.
            if (cardDetails.isTrajectVrij()) {
                binding.loader.show();
                // The payload is unwrapped from its Representation, and the callbacks run on the
                // main thread because they touch views.
                disposables.add(transactionsService.claimBusinessCico(cardDetails.getCardNumber(), transaction.getTransactionId(), claim)
                        .map(Representation::getPayload)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSubmitSucceeded, this::onSubmitFailed));
            } else {
                // Open confirmation activity
                final Intent intent = ForgottenCheckoutConfirmationActivity.createIntent(requireContext(), cardDetails.getCardNumber(),
                        transaction.getTransactionId(), claim, transaction.getCreationDate(), binding.vanStationPicker.getStation().getName(),
                        binding.naarStationPicker.getStation().getName());
                startActivity(intent);
            }
        }
    }

    /**
     * A structured server error is shown in a dialog whose OK returns to the transactions list.
     * Any other failure only shows a toast and leaves the form open for another try.
     */
    private void onSubmitFailed(@NonNull final Throwable error) {
        binding.loader.hide();
        final Optional<SubmitClaimResponse> response = parseClaimError(error);

        if (response.isPresent()) {
            // Only the first error message is shown.
            final String message = response.get().getErrors().get(0).getMessage();
            AlertDialogHelper.createSimpleOkDialogAndShow(message, AlertDialogHelper.OK_STRING_RES, this::onErrorDialogOk, getActivity());
        } else {
            Toast.makeText(requireContext(), R.string.zakelijk_probleem_indienen_claim, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A response with success set shows a toast and returns to the transactions list. Otherwise
     * the first error string is shown, or a generic unknown-error text when the list is empty, and
     * the form stays open.
     */
    private void onSubmitSucceeded(@NonNull final ClaimBusinessCicoResponse response) {
        binding.loader.hide();
        if (response.getSuccess()) {
            Toast.makeText(requireContext(), R.string.zakelijk_claim_ingediend, Toast.LENGTH_LONG).show();
            navigateToTransactions();
        } else {
            final String message;
            if (!response.getErrors().isEmpty()) {
                final List<String> errors = response.getErrors();
                message = errors.get(0);
            } else {
                final Context context = requireContext();
                message = context.getString(nl.ns.framework.localization.content.R.string.global_error_unknown);
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Treats the string first as a station code and, if that lookup completes empty, as a station
     * name. The name stream is created up front but subscribed to only in the empty case. A lookup
     * failure is only logged, which leaves the picker empty so that validation flags it.
     */
    private void loadStationInto(@NonNull final String code, @NonNull final StationPickerView view) {
        disposables.add(stationByCodeLazy.getValue().invoke(code).switchIfEmpty(stationByNameLazy.getValue().invoke(code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setStation, error -> Timber.w(error, "Failed to find station")));
    }

    /**
     * Shows the card in the header. When the card has a main product description, it also sets the
     * disclaimer and button texts and the visibility of the restitution section.
     */
    private void bindCardDetails(@NonNull final BusinessCardDetails cardDetails) {
        this.cardDetails = cardDetails;
        binding.vergetenCicuHeader.setCard(cardDetails);

        if (cardDetails.getMainProductDescription() != null) {
            // Assign checkbox text
            binding.voorwaarden.setText(R.string.zakelijk_cicu_disclaimer_traject_vrij);
            binding.verderKnop.setText(R.string.zakelijk_versturen);
            // Don't show the restitution spinner if the claim is traject vrij
            binding.extraDataHolder.setVisibility(!this.cardDetails.isTrajectVrij() ? View.VISIBLE : View.GONE);
            if (this.cardDetails.isTrajectVrij()) {
                // Traject free, make sure that even single station pickers are applied to the two-sided view
                if (binding.naarStationPicker.getStation() == null) {
                    binding.naarStationPicker.setStation(binding.vanStationPicker.getStation());
                }
                if (binding.vanStationPicker.getStation() == null) {
                    binding.vanStationPicker.setStation(binding.naarStationPicker.getStation());
                }
            }
        }
    }

    /**
     * Shows the transaction date. When the claim data names at least one station, the missing side
     * becomes editable and the known side is filled by lookup. With no claim data, or no station
     * at all, the pickers keep their defaults: not pickable and no station.
     */
    private void bindTransaction(@NonNull final BusinessTransaction transaction) {
        binding.vergetenCicuHeader.setDate(transaction.getCreationDate());

        final CicoClaimData cicoData = transaction.getCicoData();

        if (cicoData != null) {
            if ((cicoData.getFromStation() != null) || (cicoData.getToStation() != null)) {
                // A missing "from" station means the check-in is missing. When both stations are
                // present, the else branch applies: "from" is fixed and "to" is editable.
                if (cicoData.getFromStation() == null) {
                    disposables.add(binding.vanStationPicker.setPickable(true));
                    disposables.add(binding.naarStationPicker.setPickable(false));
                    // The outer condition guarantees that toStation is non-null when fromStation
                    // is null, so requireNonNull cannot throw here.
                    loadStationInto(Objects.requireNonNull(cicoData.getToStation()), binding.naarStationPicker);
                } else {
                    disposables.add(binding.vanStationPicker.setPickable(false));
                    disposables.add(binding.naarStationPicker.setPickable(true));
                    loadStationInto(Objects.requireNonNull(cicoData.getFromStation()), binding.vanStationPicker);

                }
            }
        }
    }

    /**
     * Checks every field rather than stopping at the first failure, so all invalid fields are
     * coloured in one pass, and it resets fields that have since become valid to the default
     * colour.
     */
    private boolean validateInput() {
        boolean valid = true;
        final MaterialCheckBox agreementCheckbox = binding.voorwaarden;
        if (!agreementCheckbox.isChecked()) {
            agreementCheckbox.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
            valid = false;
        } else {
            agreementCheckbox.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        }

        final TextView dalSpitsTextView = binding.dalSpits;
        // A peak/off-peak choice is required only for cards that are not traject-vrij and have a
        // subscription. For example, with two real entries getCount() is 2 and the hint sits at
        // position 2, so a selection of 2 fails.
        if (!this.cardDetails.isTrajectVrij() && !cardDetails.getNoSubscription()
                && binding.dalSpitsSpinner.getSelectedItemPosition() == dalSpitsAdapter.getCount()) {
            dalSpitsTextView.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
            valid = false;
        } else {
            dalSpitsTextView.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        }

        //Check station selection
        if (binding.vanStationPicker.getStation() == null) {
            binding.vanLabel.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
            valid = false;
        } else {
            binding.vanLabel.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        }
        if (binding.naarStationPicker.getStation() == null) {
            binding.naarLabel.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
            valid = false;
        } else {
            binding.naarLabel.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        }
        return valid;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fail fast with a NullPointerException here, not later during binding
        // or submission.
        final BusinessCardDetails card = BundleCompat.getSerializable(requireArguments(), ARGUMENT_KEY_CARD, BusinessCardDetails.class);
        this.cardDetails = Objects.requireNonNull(card, "Missing required card argument");

        final BusinessTransaction transaction = BundleCompat.getSerializable(requireArguments(), ARGUMENT_KEY_TRANSACTION, BusinessTransaction.class);
        this.transaction = Objects.requireNonNull(transaction, "Missing required transaction argument");
    }

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = ForgottenCheckoutFragmentBinding.inflate(inflater, container, false);
        binding.verderKnop.setOnClickListener(submitClickListener);

        dalSpitsAdapter = new HintAdapter(requireContext(), R.array.zakelijk_dal_spits, nl.ns.feature.mijnns.transactions.R.layout.instellingen_spinner_item);
        dalSpitsAdapter.setDropDownViewResource(nl.ns.feature.mijnns.transactions.R.layout.instellingen_spinner_row);
        binding.dalSpitsSpinner.setAdapter(dalSpitsAdapter);
        binding.dalSpitsSpinner.setSelection(dalSpitsAdapter.getCount()); //Show Hint Text initially

        //Spinner changes
        binding.dalSpitsSpinner.setOnItemSelectedListener(new RestitutionSpinnerListener());

        //Assign swap listener
        binding.wisselImage.setOnClickListener(swapStationsClickListener);

        // Hides any keyboard left open by the previous screen.
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared with the view rather than on pause, so a claim in flight during a pause still
        // hides the loader and reports its outcome.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The transaction is bound before the card, so the pickers are already configured when
        // bindCardDetails copies stations between them.
        bindTransaction(transaction);
        //Enter restitution details
        if (!cardDetails.getNoSubscription()) {
            binding.dalSpitsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.dalSpitsLayout.setVisibility(View.GONE);
            // Without a subscription there is no spinner to choose from, so S is preset, which is
            // sent as PEAK.
            restitutionIndicator = RestitutionIndicator.S;
        }
        bindCardDetails(cardDetails);
        ContentInsets.apply(binding.getRoot());
    }
}
