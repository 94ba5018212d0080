/*
 * Lets the holder of a business card correct one transaction that is missing its check-in or
 * check-out, and submits that correction as a claim. createInstance stores the card and
 * transaction as arguments, and onCreate reads them back. onCreateView wires the buttons and the
 * peak/off-peak spinner, and onViewCreated locks the known station and makes the other one
 * pickable. When the button is pressed, validate marks every field that is missing. If all are
 * present, a ClaimBusinessCicoRequest is built and either sent at once (traject-vrij cards) or
 * handed to a confirmation activity. Station lookups, picker subscriptions and the submission all
 * share one CompositeDisposable.
 */
package nl.ns.android.activity.zakelijk.transactions;

import android.content.Context;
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

import kotlin.Lazy;

import nl.ns.android.activity.zakelijk.transactions.claim.RestitutionIndicator;
import nl.ns.android.activity.zakelijk.transactions.claim.SubmitClaimResponse;
import nl.ns.android.configuration.Configuration;
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper;
import nl.ns.component.common.legacy.ui.insets.ContentInsets;
import nl.ns.feature.mijnns.transactions.ui.MijnNsTransactionsActivity;
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.HintAdapter;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.framework.network.model.Representation;
import nl.ns.lib.authentication.data.network.request.ClaimBusinessCicoRequest;
import nl.ns.lib.authentication.data.network.request.CorrectionType;
import nl.ns.lib.authentication.data.network.response.auth.BusinessCardDetails;
import nl.ns.lib.authentication.data.network.response.auth.ClaimBusinessCicoResponse;
import nl.ns.lib.locations.stations.GetStationByCodeRx;
import nl.ns.lib.locations.stations.GetStationByNameRx;
import nl.ns.lib.mijnns.legacy.transactions.business.BusinessTransaction;
import nl.ns.lib.mijnns.legacy.transactions.business.CicoClaimData;
import nl.ns.spaghetti.databinding.ForgottenCheckoutFragmentBinding;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

import timber.log.Timber;

public final class ForgottenCheckoutFragment extends Fragment {

    /**
     * Collects the station lookups, the disposables returned by setPickable and swap, and the
     * claim call, so that one clear() in onDestroyView ends them all.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Koin resolves this when getValue is first called, in setStationPickerValue, where lookup by
     * code is tried before lookup by name.
     */
    private final Lazy<GetStationByCodeRx> getStationByCode =
        KoinJavaComponent.inject(GetStationByCodeRx.class);

    private final Lazy<GetStationByNameRx> getStationByName =
        KoinJavaComponent.inject(GetStationByNameRx.class);

    /**
     * The keys are shared by createInstance and onCreate, so a rename must change both uses.
     */
    private static final String KEY_CARD = "card";
    private static final String KEY_TRANSACTION = "transaction";

    private ForgottenCheckoutFragmentBinding binding;
    private BusinessCardDetails currentCard;
    private BusinessTransaction transaction;
    /**
     * Stays null until the spinner reports a choice or the card has no subscription;
     * nextOrSubmitIfTrajectVrij maps anything other than D, null included, to PEAK.
     */
    private RestitutionIndicator restitutionIndicator;

    /**
     * Kept as a field because validate compares the spinner position against its getCount() to
     * detect that no real choice was made.
     */
    private ArrayAdapter<String> dalSpitsAdapter;

    @NonNull
    public static ForgottenCheckoutFragment createInstance(@NonNull BusinessCardDetails card, @NonNull BusinessTransaction businessTransaction) {
        ForgottenCheckoutFragment fragment = new ForgottenCheckoutFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CARD, card);
        args.putSerializable(KEY_TRANSACTION, businessTransaction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast with a named message if the fragment was created without createInstance,
        // rather than failing later on a null card or transaction.
        currentCard = Objects.requireNonNull(BundleCompat.getSerializable(requireArguments(), KEY_CARD, BusinessCardDetails.class), "Missing required card argument");
        transaction = Objects.requireNonNull(BundleCompat.getSerializable(requireArguments(), KEY_TRANSACTION, BusinessTransaction.class), "Missing required transaction argument");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding =
            ForgottenCheckoutFragmentBinding.inflate(inflater, container, false);

        binding.verderKnop.setOnClickListener(verderKnopClickListener);

        dalSpitsAdapter = new HintAdapter(
            requireContext(),
            R.array.zakelijk_dal_spits,
            nl.ns.spaghetti.R.layout.instellingen_spinner_item
        );
        dalSpitsAdapter.setDropDownViewResource(nl.ns.spaghetti.R.layout.instellingen_spinner_row);
        binding.dalSpitsSpinner.setAdapter(dalSpitsAdapter);
        // Starts on position getCount(), one past the last counted item; validate treats exactly
        // this position as "nothing chosen" for cards with a subscription.
        binding.dalSpitsSpinner.setSelection(dalSpitsAdapter.getCount());
        binding.dalSpitsSpinner.setOnItemSelectedListener(new OnDalSpitsItemSelectedListener());

        binding.wisselImage.setOnClickListener(onWisselClickedListener);

        // Hide the keyboard
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clearing in onDestroyView drops pending station lookups and claim submissions, so their
        // callbacks never touch the binding after the view is gone; a claim in flight during a
        // pause still reports its outcome.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // updateVanNaar sets the header date and which picker is pickable before update fills the
        // card fields; the station lookups it starts finish asynchronously.
        updateVanNaar(transaction);
        // The spinner is hidden for cards without a subscription, and validate skips its check for
        // such cards, so the fixed S below is what is submitted.
        binding.dalSpitsLayout.setVisibility(currentCard.getNoSubscription() ? View.GONE : View.VISIBLE);
        if (currentCard.getNoSubscription()) {
            // Without a subscription the indicator is always S
            restitutionIndicator = RestitutionIndicator.S;
        }
        update(currentCard);
        ContentInsets.apply(binding.getRoot());
    }

    private class OnDalSpitsItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
            // Position 0 gives D, which becomes OFF_PEAK in the request; any other position, for
            // example 1, gives S, which becomes PEAK.
            restitutionIndicator = position == 0 ? RestitutionIndicator.D : RestitutionIndicator.S;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // Not Used
        }
    }

    /**
     * When validate fails it only recolours labels and returns. Otherwise the correction type
     * comes from the van picker: updateVanNaar makes that picker pickable when the transaction
     * lacks a from station, giving NO_CHECKIN, else NO_CHECKOUT.
     */
    private void nextOrSubmitIfTrajectVrij() {

        if (validate()) {
            nl.ns.lib.authentication.data.network.request.RestitutionIndicator domainRestitutionIndicator;

            if (restitutionIndicator == RestitutionIndicator.D) {
                domainRestitutionIndicator =
                        nl.ns.lib.authentication.data.network.request.RestitutionIndicator.OFF_PEAK;
            } else {
                domainRestitutionIndicator =
                        nl.ns.lib.authentication.data.network.request.RestitutionIndicator.PEAK;
            }

            ClaimBusinessCicoRequest claimRequest = new ClaimBusinessCicoRequest(
                binding.vanStationPicker.isPickable() ? CorrectionType.NO_CHECKIN
                    : CorrectionType.NO_CHECKOUT,
                domainRestitutionIndicator,
                binding.vanStationPicker.getStation().getCodeValue(),
                binding.naarStationPicker.getStation().getCodeValue()
            );

            // Traject-vrij cards are submitted here with a loader. Other cards go to a
            // confirmation screen, which also receives the date and the station display names.
            if (currentCard.isTrajectVrij()) {

                // The loader is hidden again in both onSubmitClaimSuccess and
                // onSubmitClaimFailure.
                binding.loader.show();
                compositeDisposable.add(
                    Configuration.INSTANCE.getCustomerBusinessAuthApiService().claimBusinessCico(
                            currentCard.getCardNumber(),
                            transaction.getTransactionId(),
                            claimRequest
                        )
                        .map(Representation::getPayload)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            this::onSubmitClaimSuccess,
                            this::onSubmitClaimFailure
                        )
                );
            } else {
                startActivity(ForgottenCheckoutConfirmationActivity.createIntent
                        (
                        requireContext(),
                        currentCard.getCardNumber(),
                        transaction.getTransactionId(),
                        claimRequest,
                        transaction.getCreationDate(),
                        binding.vanStationPicker.getStation().getName(),
                        binding.naarStationPicker.getStation().getName()
                        )
                );
            }
        }
    }

    /**
     * Swaps the stations between the two pickers and swaps the label colours too, so that an alert
     * colour set by validate stays with the side that still lacks a station.
     */
    private final View.OnClickListener onWisselClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // swap returns a disposable, which is added so it is cleared with the rest in
            // onDestroyView.
            compositeDisposable.add(binding.vanStationPicker.swap(binding.naarStationPicker));

            int color = binding.vanLabel.getCurrentTextColor();
            binding.vanLabel.setTextColor(
                binding.naarLabel.getCurrentTextColor());
            binding.naarLabel.setTextColor(color);
        }
    };

    private final View.OnClickListener verderKnopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nextOrSubmitIfTrajectVrij();
        }
    };

    /**
     * A response can arrive normally yet report failure. Then the first error text is shown, or
     * the generic unknown-error string if the list is empty, and the user stays on this screen to
     * retry.
     */
    private void onSubmitClaimSuccess(ClaimBusinessCicoResponse claimResponse) {
        binding.loader.hide();

        if (claimResponse.getSuccess()) {
            Toast.makeText(
                requireContext(),
                R.string.zakelijk_claim_ingediend,
                Toast.LENGTH_LONG
            ).show();
            navigateToTransactions();
        } else {
            String errorMessage = !claimResponse.getErrors().isEmpty() ?
                claimResponse.getErrors().get(0) :
                requireContext().getString(nl.ns.framework.localization.content.R.string.global_error_unknown);
            Toast.makeText(
                    requireContext(),
                    errorMessage,
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Only a structured error body with at least one error (see getError) gives a dialog, whose OK
     * returns to the transactions list. Any other failure shows a toast and keeps the form.
     */
    private void onSubmitClaimFailure(Throwable throwable) {
        binding.loader.hide();
        Optional<SubmitClaimResponse> error = getError(throwable);
        if (error.isPresent()) {
            AlertDialogHelper.createSimpleOkDialogAndShow(
                    error.get().getErrors().get(0).getMessage(),
                    AlertDialogHelper.OK_STRING_RES,
                    (dialog, which) -> navigateToTransactions(),
                    getActivity()
            );
        } else {
            Toast.makeText(
                requireContext(),
                R.string.zakelijk_probleem_indienen_claim,
                Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Looks for an HttpException as the cause of the throwable and parses its error body with
     * Gson. The result is present only when parsing gives an object whose hasError is true; other
     * throwables, unreadable bodies and bodies without errors give empty.
     */
    private Optional<SubmitClaimResponse> getError(Throwable throwable) {
        if (throwable.getCause() instanceof HttpException) {
            HttpException httpException = (HttpException) throwable.getCause();
            Gson gson = new Gson();
            try {
                SubmitClaimResponse sweetResponse = gson.fromJson(
                        httpException.response().errorBody().string(),
                        SubmitClaimResponse.class
                );
                // An empty error body parses to null
                if (sweetResponse != null && sweetResponse.hasError()) {
                    return Optional.of(sweetResponse);
                } else {
                    return Optional.empty();
                }

            } catch (IOException | RuntimeException e) {
                // Covers an IOException from reading the body and RuntimeExceptions such as Gson
                // parse errors or a missing body; they are logged and fall through to empty.
                Timber.w(e);
            }

            return Optional.empty();
        } else {
            return Optional.empty();
        }
    }

    /**
     * Returns to the transactions list. FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an
     * existing instance, and navigation is skipped when the fragment is no longer attached to an
     * activity.
     */
    private void navigateToTransactions() {
        Context context = getActivity();
        if (context != null) {
            Intent intent = new Intent(context, MijnNsTransactionsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * The same string is tried first as a station code, then through switchIfEmpty as a station
     * name. A failed lookup is only logged, which leaves the picker empty, and validate then flags
     * it.
     */
    private void setStationPickerValue(@NonNull String shortName, @NonNull final StationPickerView stationPicker) {
        compositeDisposable.add(
            getStationByCode.getValue().invoke(shortName)
                .switchIfEmpty(getStationByName.getValue().invoke(shortName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    stationPicker::setStation,
                    e -> Timber.w(e, "Failed to find station")
                )
        );
    }

    /**
     * Sets the header product. Only when the card has a main product description does it change
     * the disclaimer and button texts and hide extra data for traject-vrij cards. For those cards
     * an empty picker copies the other: van X and naar empty gives both X; if both are empty they
     * stay empty.
     */
    private void update(@NonNull BusinessCardDetails card) {
        this.currentCard = card;
        binding.vergetenCicuHeader.setCard(card);
        if (card.getMainProductDescription() != null) {
            binding.voorwaarden.setText(R.string.zakelijk_cicu_disclaimer_traject_vrij);
            binding.verderKnop.setText(R.string.zakelijk_versturen);

            binding.extraDataHolder.setVisibility(currentCard.isTrajectVrij() ? View.GONE : View.VISIBLE);
            if (currentCard.isTrajectVrij()) {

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
     * Every check runs without stopping early, so all failing fields turn the alert colour in one
     * press and fields that now pass are reset to the default colour. The peak/off-peak check
     * applies only to cards that are neither traject-vrij nor without a subscription.
     */
    private boolean validate() {
        boolean isValid = true;

        MaterialCheckBox checkbox = binding.voorwaarden;
        if (!checkbox.isChecked()) {
            checkbox.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
            isValid = false;
        } else {
            checkbox.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        }
        TextView dalSpits = binding.dalSpits;
        if (!currentCard.isTrajectVrij() && !currentCard.getNoSubscription() && binding.dalSpitsSpinner.getSelectedItemPosition() == dalSpitsAdapter.getCount()) {
            dalSpits.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
            isValid = false;
        } else {
            dalSpits.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        }
        if (binding.vanStationPicker.getStation() == null) {
            binding.vanLabel.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
            isValid = false;
        } else {
            binding.vanLabel.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        }
        if (binding.naarStationPicker.getStation() == null) {
            binding.naarLabel.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
            isValid = false;
        } else {
            binding.naarLabel.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        }

        return isValid;
    }

    /**
     * If the transaction has CICO data with at least one station, one side is locked and filled by
     * lookup and the other made pickable. With from empty and to X, van is pickable and naar shows
     * X. When from is present, van is locked to it and any to station is ignored; without stations
     * the pickers are left as they are.
     */
    private void updateVanNaar(@NonNull BusinessTransaction transaction) {
        binding.vergetenCicuHeader.setDate(transaction.getCreationDate());
        CicoClaimData businessTransaction = transaction.getCicoData();
        if (businessTransaction != null && (businessTransaction.getFromStation() != null || businessTransaction.getToStation() != null)) {
            if (businessTransaction.getFromStation() == null) {
                // setPickable returns a disposable, which is tracked so that it is cleared with
                // the rest in onDestroyView.
                compositeDisposable.add(binding.vanStationPicker.setPickable(true));
                compositeDisposable.add(binding.naarStationPicker.setPickable(false));
                setStationPickerValue(Objects.requireNonNull(businessTransaction.getToStation()), binding.naarStationPicker);
            } else {
                compositeDisposable.add(binding.vanStationPicker.setPickable(false));
                compositeDisposable.add(binding.naarStationPicker.setPickable(true));
                setStationPickerValue(Objects.requireNonNull(businessTransaction.getFromStation()), binding.vanStationPicker);
            }
        }
    }
}
