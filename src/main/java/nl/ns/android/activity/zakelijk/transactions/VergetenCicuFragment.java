/*
 * Lets a business-card holder claim a forgotten check-in or check-out on one transaction.
 * onCreateView binds the layout and wires the continue button, the peak/off-peak spinner and the
 * swap image. onActivityCreated then reads the card and transaction from the activity intent,
 * pre-fills the known station through updateVanNaar and adjusts texts in update, so it relies on
 * the binding already existing. On continue, validate highlights missing input, then
 * nextOrSubmitIfTrajectVrij either submits the claim through the API or posts a sticky event for a
 * further step, depending on the card. Rx work shares compositeDisposable, which onDestroyView
 * clears.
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
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;
import java.util.Optional;

import java.io.IOException;

import kotlin.Lazy;

import nl.zenmeren.bundlestatelib.state.annotations.BundleState;
import nl.ns.android.activity.EventBusFragment;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.zakelijk.claim.RestitutionIndicator;
import nl.ns.android.domein.zakelijk.claim.SubmitClaimResponse;
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper;
import nl.ns.feature.mijnns.transactions.ui.MijnNsTransactionsActivity;
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.HintAdapter;
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.TransactionSelectedEvent;
import nl.ns.framework.localization.content.legacy.R;
import nl.ns.lib.authentication.data.network.request.ClaimBusinessCicoRequest;
import nl.ns.lib.authentication.data.network.request.CorrectionType;
import nl.ns.lib.authentication.data.network.response.auth.BusinessCardDetails;
import nl.ns.lib.authentication.data.network.response.auth.BusinessTransaction;
import nl.ns.lib.authentication.data.network.response.auth.CicoClaimData;
import nl.ns.lib.authentication.data.network.response.auth.ClaimBusinessCicoResponse;
import nl.ns.lib.data_common.api.Representation;
import nl.ns.lib.locations.stations.GetStationByCodeRx;
import nl.ns.lib.locations.stations.GetStationByNameRx;
import nl.ns.spaghetti.databinding.FragmentZakelijkVergetenCicuBinding;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

import timber.log.Timber;

public class VergetenCicuFragment extends EventBusFragment {

    /**
     * Holds station lookups and the claim submission so onDestroyView can dispose all of them at
     * once.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Resolved through Koin only on the first getValue call in setStationPickerValue.
     */
    private final Lazy<GetStationByCodeRx> getStationByCode = KoinJavaComponent.inject(GetStationByCodeRx.class);
    private final Lazy<GetStationByNameRx> getStationByName = KoinJavaComponent.inject(GetStationByNameRx.class);

    private final View.OnClickListener verderKnopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            nextOrSubmitIfTrajectVrij();
        }
    };

    /**
     * Swaps the two station pickers and also exchanges the label colours, so a validation colour
     * set by validate stays on the label next to the picker it was computed for.
     */
    private final View.OnClickListener onWisselClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            binding.vanStationPicker.swap(binding.naarStationPicker);
            // Kept in a local because the next line overwrites the from label's colour before the
            // to label receives it.
            int oppositeColor = binding.vanLabel.getCurrentTextColor();
            binding.vanLabel.setTextColor(binding.naarLabel.getCurrentTextColor());
            binding.naarLabel.setTextColor(oppositeColor);
        }
    };
    @BundleState
    private BusinessCardDetails currentCard;
    /**
     * Set by the spinner listener (position 0 to D, any other position to S) or forced to S for
     * cards without a subscription; while still null, nextOrSubmitIfTrajectVrij maps it to PEAK.
     */
    private RestitutionIndicator restitutionIndicator;
    /**
     * Assigned only by updateVanNaar, and only when the claim data carries at least one station.
     */
    private BusinessTransaction transaction;
    private FragmentZakelijkVergetenCicuBinding binding;
    /**
     * validate compares the spinner selection against this adapter's getCount(), the position
     * chosen in onCreateView as the no-choice state.
     */
    private ArrayAdapter<String> dalSpitsAdapter;

    /**
     * Called on the main thread after the payload is mapped out of the Representation. A
     * successful claim returns the user to the transactions list; otherwise the first server error
     * text is shown and the screen stays open.
     */
    private void onSubmitClaimSuccess(ClaimBusinessCicoResponse data) {
        binding.loader.hide();
        if (data.getSuccess()) {
            Toast.makeText(requireContext(), R.string
                    .zakelijk_claim_ingediend, Toast.LENGTH_LONG).show();
            navigateToTransactions();
        } else {
            Toast.makeText(requireContext(), data.getErrors().get(0), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the loader in every failure case. A parsable server error opens a dialog whose OK
     * button leaves for the transactions list, while any other failure only shows a generic toast,
     * so the user can retry.
     */
    private void onSubmitClaimFailure(Throwable e) {
        binding.loader.hide();
        final Optional<SubmitClaimResponse> errorOptional = getError(e);
        if (errorOptional.isPresent()) {
            AlertDialogHelper.createSimpleOkDialogAndShow(
                    errorOptional.get().getErrors().get(0).getMessage(),
                    AlertDialogHelper.OK_STRING_RES,
                    (dialog, which) -> navigateToTransactions(),
                    getActivity());
        } else {
            Toast.makeText(requireContext(), R.string.zakelijk_probleem_indienen_claim, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inspects only the cause of the throwable, so an HttpException must arrive wrapped to be
     * parsed. Reading the body (IOException) or parsing it (for example a JsonSyntaxException or a
     * null body) is logged and yields empty, as does a payload whose hasError is false.
     */
    private Optional<SubmitClaimResponse> getError(Throwable throwable) {
        if (throwable.getCause() instanceof HttpException) {
            final HttpException error = (HttpException) throwable.getCause();
            final Gson gson = new Gson();
            try {
                final SubmitClaimResponse errorPayload =
                        gson.fromJson(error.response().errorBody().string(), SubmitClaimResponse.class);
                if (errorPayload.hasError()) {
                    return Optional.of(errorPayload);
                }
            } catch (IOException | RuntimeException ex) {
                Timber.w(ex);
            }
        }
        return Optional.empty();
    }

    /**
     * Does nothing when the fragment is no longer attached and getActivity returns null.
     */
    private void navigateToTransactions() {
        final Context activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MijnNsTransactionsActivity.class);
            // CLEAR_TOP finishes the activities above an existing transactions activity instead of
            // stacking a second one on top of this screen.
            intent.setFlags(Intent
                    .FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Runs only once validate passes, so both pickers hold a station and the getStation calls
     * below return non-null.
     */
    private void nextOrSubmitIfTrajectVrij() {
        if (validate()) {
            // D becomes OFF_PEAK, every other value, including S and null, becomes PEAK.
            nl.ns.lib.authentication.data.network.request.RestitutionIndicator indicator =
                    (restitutionIndicator == RestitutionIndicator.D) ?
                            nl.ns.lib.authentication.data.network.request.RestitutionIndicator.OFF_PEAK
                            : nl.ns.lib.authentication.data.network.request.RestitutionIndicator.PEAK;
            // updateVanNaar makes the from picker pickable only when the transaction had no from
            // station, so a pickable from picker means the check-in was missing (NO_CHECKIN);
            // otherwise the check-out was missing.
            ClaimBusinessCicoRequest request = new ClaimBusinessCicoRequest(
                    binding.vanStationPicker.isPickable() ? CorrectionType.NO_CHECKIN : CorrectionType.NO_CHECKOUT,
                    indicator,
                    binding.vanStationPicker
                            .getStation().getCodeValue(),
                    binding.naarStationPicker
                            .getStation().getCodeValue());
            // Route-free cards submit here and the loader shown now is hidden by either callback;
            // other cards hand the request, date and station names to the next step through a
            // sticky event, so a subscriber registered later still receives it.
            if (currentCard.isTrajectVrij()) {
                binding.loader.show();
                compositeDisposable.add(Configuration.INSTANCE.getCustomerBusinessAuthApiService().claimBusinessCico(currentCard.getCardNumber(),
                        transaction.getTransactionId(),
                        request)
                        .map(Representation::getPayload)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSubmitClaimSuccess, this::onSubmitClaimFailure));
            } else {
                eventBus.postSticky(new VergetenCicuVerderEvent(
                        currentCard.getCardNumber(),
                        transaction.getTransactionId(),
                        request,
                        transaction.getCreationDate(),
                        binding.vanStationPicker.getStation().getName(),
                        binding.naarStationPicker.getStation().getName()));
            }
        }
    }

    /**
     * Tries the value as a station code first and, only when that lookup finishes empty, as a
     * station name. A lookup error is only logged and leaves the picker empty, which validate then
     * flags.
     */
    private void setStationPickerValue(@NonNull String value, @NonNull StationPickerView stationPicker) {
        compositeDisposable.add(getStationByCode.getValue().invoke(value)
                .switchIfEmpty(getStationByName.getValue().invoke(value))
                .subscribe(stationPicker::setStation, e -> Timber.w(e, "Failed to find station")));
    }

    /**
     * Texts and the extra-data section change only when the card has a main product description;
     * the extra data is shown only for cards that are not route-free.
     */
    private void update(BusinessCardDetails card) {
        currentCard = card;
        binding.vergetenCicuHeader.setCard(card);
        if (card.getMainProductDescription() != null) {
            binding.voorwaarden.setText(R.string.zakelijk_cicu_disclaimer_traject_vrij);
            binding.verderKnop.setText(R.string.zakelijk_versturen);
            binding.extraDataHolder.setVisibility(!currentCard.isTrajectVrij() ? View.VISIBLE : View.GONE);
            // If only one picker holds a station, the first assignment fills the empty to picker
            // or the second fills the empty from picker; with both empty nothing changes.
            if (currentCard.isTrajectVrij()) {
                // Fill the from and end station with the station that was set if only one was selected in the previous screen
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
     * Always sets the header date. When a station is known, that side is locked and filled by
     * lookup while the other side becomes pickable; with both stations present, only the from
     * station is loaded and the to picker stays pickable.
     */
    private void updateVanNaar(BusinessTransaction transaction) {
        binding.vergetenCicuHeader.setDate(transaction.getCreationDate());
        CicoClaimData cicoData = transaction.getCicoData();
        if (cicoData != null && (cicoData.getFromStation() != null || cicoData.getToStation() != null)) {
            this.transaction = transaction;
            if (cicoData.getFromStation() == null) {
                binding.vanStationPicker.setPickable(true);
                binding.naarStationPicker.setPickable(false);
                // requireNonNull holds here because the outer condition guarantees that at least
                // one of the two stations is non-null.
                setStationPickerValue(Objects.requireNonNull(cicoData.getToStation()),
                        binding.naarStationPicker);
            } else {
                binding.vanStationPicker.setPickable(false);
                binding.naarStationPicker.setPickable(true);
                setStationPickerValue(Objects.requireNonNull(cicoData.getFromStation()),
                        binding.vanStationPicker);
            }
        }
    }

    /**
     * Evaluates every check without stopping at the first failure, so each field's colour is reset
     * or set to the alert colour in a single pass; returns false if any check failed.
     */
    private boolean validate() {
        boolean retval = true;
        CheckBox teksAkkoord = view.findViewById(nl.ns.spaghetti.R.id.voorwaarden);
        if (teksAkkoord.isChecked()) {
            teksAkkoord.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        } else {
            retval = false;
            teksAkkoord.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
        }

        TextView dalSpitsText = view.findViewById(nl.ns.spaghetti.R.id.dalSpits);
        // The peak/off-peak choice is required only for cards that are not route-free and have a
        // subscription, and it counts as missing while the spinner still sits on the getCount()
        // position.
        if (!currentCard.isTrajectVrij() && !currentCard.getNoSubscription()
                && binding.dalSpitsSpinner.getSelectedItemPosition() == dalSpitsAdapter
                .getCount()) {
            retval = false;
            dalSpitsText.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextAlert));
        } else {
            dalSpitsText.setTextColor(ContextCompat.getColor(requireContext(), nl.ns.nessie.components.R.color.TextDefault));
        }

        if (binding.vanStationPicker.getStation() == null) {
            retval = false;
            binding.vanLabel.setTextColor(ContextCompat.getColor(requireContext(),
                    nl.ns.nessie.components.R.color.TextAlert));
        } else {
            binding.vanLabel.setTextColor(ContextCompat.getColor(requireContext(),
                    nl.ns.nessie.components.R.color.TextDefault));
        }
        if (binding.naarStationPicker.getStation() == null) {
            retval = false;
            binding.naarLabel.setTextColor(ContextCompat.getColor(requireContext(),
                    nl.ns.nessie.components.R.color.TextAlert));
        } else {
            binding.naarLabel.setTextColor(ContextCompat.getColor(requireContext(),
                    nl.ns.nessie.components.R.color.TextDefault));
        }
        return retval;
    }

    /**
     * Requires the selectedCard extra; the selectedTransaction extra is optional and may arrive
     * later through onEvent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final FragmentActivity activity = requireActivity();
        Intent intent = activity.getIntent();
        currentCard = (BusinessCardDetails) intent.getSerializableExtra("selectedCard");
        if (intent.hasExtra("selectedTransaction")) {
            updateVanNaar((BusinessTransaction) intent.getSerializableExtra("selectedTransaction"));
        }
        // Without a subscription the spinner is hidden and the indicator fixed to S, so the
        // spinner check in validate is skipped for such cards.
        binding.dalSpitsLayout.setVisibility(!currentCard.getNoSubscription() ?
                View.VISIBLE : View.GONE);
        if (currentCard.getNoSubscription()) {
            restitutionIndicator = RestitutionIndicator.S;
        }
        update(currentCard);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The superclass call inflates the layout into the inherited view field that the binding
        // and validate use.
        super.onCreateView(inflater, container, savedInstanceState, nl.ns.spaghetti.R.layout
                .fragment_zakelijk_vergeten_cicu);

        binding = FragmentZakelijkVergetenCicuBinding.bind(view);
        binding.verderKnop.setOnClickListener(verderKnopClickListener);

        dalSpitsAdapter = new HintAdapter(requireContext(),
                R.array.zakelijk_dal_spits, nl.ns.spaghetti.R.layout.instellingen_spinner_item);
        dalSpitsAdapter.setDropDownViewResource(nl.ns.spaghetti.R.layout.instellingen_spinner_row);
        binding.dalSpitsSpinner.setAdapter(dalSpitsAdapter);
        // Starts on the getCount() position so no peak/off-peak value counts as chosen until the
        // user picks one.
        binding.dalSpitsSpinner.setSelection(dalSpitsAdapter.getCount());
        binding.dalSpitsSpinner.setOnItemSelectedListener(new OnDalSpitsItemSelectedListener());

        binding.wisselImage.setOnClickListener(onWisselClickedListener);

        // Hides any soft keyboard that is open over this window when the screen opens.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        return view;
    }

    /**
     * A transaction selected elsewhere replaces the prefilled station and the pickable side
     * through updateVanNaar.
     */
    public void onEvent(TransactionSelectedEvent event) {
        updateVanNaar(event.getTransaction());
    }

    @Override
    public void onDestroyView() {
        // Clearing cancels pending station lookups and an in-flight claim, so no callback touches
        // the binding after the view is gone. A claim still in flight when the fragment pauses
        // still gets its callback, which hides the loader.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    private class OnDalSpitsItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long
                l) {
            // Position 0 gives D and every other position gives S, including the no-choice
            // position, which validate rejects separately.
            restitutionIndicator = position == 0 ? RestitutionIndicator.D :
                    RestitutionIndicator.S;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

}
