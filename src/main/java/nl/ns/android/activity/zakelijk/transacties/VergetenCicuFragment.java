/*
 * Collects a correction claim for a business-card transaction that lacks a check-in or check-out.
 * onCreateView wires the views and must run first, because onActivityCreated then reads the card
 * and transaction from the activity intent. updateVanNaar fills one station picker from the
 * transaction and leaves the other for the user to pick; update then adjusts texts and visibility
 * for the card. On the continue button, the input is validated and then either submitted directly
 * to the API or handed on as a sticky VergetenCicuVerderEvent. One CompositeDisposable holds the
 * station lookups, the pickers' own work and the claim call, and is cleared when the view is
 * destroyed.
 */
package nl.ns.android.activity.zakelijk.transacties;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;
import java.util.Optional;

import java.io.IOException;

import kotlin.Lazy;

import nl.zenmeren.bundlestatelib.state.annotations.BundleState;
import nl.ns.android.activity.EventBusFragment;
import nl.ns.android.activity.mijnns.transactions.MijnNsTransactionsActivity;
import nl.ns.android.commonandroid.customviews.LoaderView;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.zakelijk.claim.RestitutionIndicator;
import nl.ns.android.domein.zakelijk.claim.SubmitClaimResponse;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.authentication.data.network.request.ClaimBusinessCicoRequest;
import nl.ns.lib.authentication.data.network.request.CorrectionType;
import nl.ns.lib.authentication.data.network.response.auth.BusinessCardDetails;
import nl.ns.lib.authentication.data.network.response.auth.BusinessTransaction;
import nl.ns.lib.authentication.data.network.response.auth.CicoClaimData;
import nl.ns.lib.authentication.data.network.response.auth.ClaimBusinessCicoResponse;
import nl.ns.lib.authentication.data.network.response.auth.Representation;
import nl.ns.lib.locations.stations.GetStationByCodeRx;
import nl.ns.lib.locations.stations.GetStationByNameRx;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

import timber.log.Timber;

public class VergetenCicuFragment extends EventBusFragment {

    /**
     * Set from the intent in onActivityCreated and again in update; validate and the submit path
     * read it, so they depend on that having run.
     */
    @BundleState
    private BusinessCardDetails currentCard;

    private VergetenCicuHeaderView vergetenCicuHeader;
    private StationPickerView vanStation;
    private StationPickerView naarStation;
    private LoaderView loaderView;

    private Spinner dalSpitsSpinner;
    private ArrayAdapter<String> dalSpitsAdapter;
    private RestitutionIndicator restitutionIndicator;

    private TextView naarLabel;
    private TextView vanLabel;

    /**
     * Assigned only in updateVanNaar, and only when the transaction has cico data with at least
     * one station; the submit path reads its id and creation date from it.
     */
    private BusinessTransaction transaction;

    /**
     * Shared with both station pickers, so clearing it in onDestroyView stops every subscription
     * this screen started.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Koin injection is lazy: the use case is resolved on the first getValue call in
     * setStationPickerValue.
     */
    private final Lazy<GetStationByCodeRx> getStationByCode = KoinJavaComponent.inject(GetStationByCodeRx.class);
    private final Lazy<GetStationByNameRx> getStationByName = KoinJavaComponent.inject(GetStationByNameRx.class);

    private final View.OnClickListener onWisselClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            vanStation.wissel(naarStation);

            // The label colours are swapped along with the pickers, so a red validation mark stays
            // with the station that was missing.
            final int originalVanColor = vanLabel.getCurrentTextColor();
            vanLabel.setTextColor(naarLabel.getCurrentTextColor());
            naarLabel.setTextColor(originalVanColor);
        }
    };

    private final View.OnClickListener verderKnopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            nextOrSubmitIfTrajectVrij();
        }
    };

    /**
     * Does nothing beyond recolouring fields when validate fails, so a claim is only built once
     * both pickers hold a station.
     */
    private void nextOrSubmitIfTrajectVrij() {
        if (validate()) {

            // Only D maps to OFF_PEAK; S and a still-null indicator both give PEAK. For example, a
            // card with no subscription gets S in onActivityCreated and is therefore sent as PEAK.
            final nl.ns.lib.authentication.data.network.request.RestitutionIndicator requestIndicator = restitutionIndicator == RestitutionIndicator.D
                ? nl.ns.lib.authentication.data.network.request.RestitutionIndicator.OFF_PEAK : nl.ns.lib.authentication.data.network.request.RestitutionIndicator.PEAK;

            // updateVanNaar makes vanStation unpickable when the transaction already has a from
            // station, so that case is NO_CHECKOUT; a pickable vanStation means the check-in is
            // missing.
            CorrectionType correctionType = CorrectionType.NO_CHECKIN;
            if (!vanStation.isPickable()) {
                correctionType = CorrectionType.NO_CHECKOUT;
            }

            final ClaimBusinessCicoRequest claim = new ClaimBusinessCicoRequest(
                correctionType, requestIndicator,
                vanStation.getStation().getCodeValue(),
                naarStation.getStation().getCodeValue()
            );

            // Cards for which isTrajectVrij holds submit here and now; other cards post the claim
            // as an event for a further step.
            if (currentCard.isTrajectVrij()) {
                loaderView.show();

                // The subscription is cleared in onDestroyView. A claim still in flight when the
                // fragment pauses still gets its callback, which hides the loader.
                compositeDisposable.add(
                    Configuration.INSTANCE.getCustomerBusinessAuthApiService()
                        .claimBusinessCico(currentCard.getCardNumber(), transaction.getTransactionId(), claim)
                        .map(Representation::getPayload)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSubmitClaimSuccess, this::onSubmitClaimFailure)
                );
            } else {
                // Posted sticky so that a subscriber which registers after this call still
                // receives the claim.
                eventBus.postSticky(
                    new VergetenCicuVerderEvent(currentCard.getCardNumber(), transaction.getTransactionId(), claim,
                        transaction.getCreationDate(), vanStation.getStation().getName(), naarStation.getStation().getName())
                );
            }
        }
    }

    /**
     * Looks only at the throwable's cause, so an HttpException passed in directly yields empty.
     * The error body is parsed with Gson, and a parsed body that reports no error also yields
     * empty.
     */
    private Optional<SubmitClaimResponse> getError(Throwable throwable) {
        if(throwable.getCause() instanceof HttpException) {
            final HttpException httpException = (HttpException)throwable.getCause();

            final Gson gson = new Gson();

            try {
                final SubmitClaimResponse response = gson.fromJson(httpException.response().errorBody().string(), SubmitClaimResponse.class);
                if (response != null && response.hasError()) {
                    return Optional.of(response);
                }
            } catch (IOException | RuntimeException e) {
                Timber.w(e);
                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    /**
     * A response with success false is expected to carry at least one error, because only the
     * first one is shown and the user stays on this screen.
     */
    private void onSubmitClaimSuccess(ClaimBusinessCicoResponse response) {
        loaderView.hide();

        if (response.getSuccess()) {
            Toast.makeText(getActivity(), getString(R.string.zakelijk_claim_ingediend), Toast.LENGTH_LONG).show();
            navigateToTransactions();
        } else {
            Toast.makeText(getActivity(), response.getErrors().get(0), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A parsed server error is shown in a dialog whose OK button leaves for the transactions list.
     * Any other failure shows a toast and keeps the form so the user can retry.
     */
    private void onSubmitClaimFailure(final Throwable throwable) {
        loaderView.hide();

        Optional<SubmitClaimResponse> response = getError(throwable);
        if(response.isPresent()) {
            AlertDialogHelper.createSimpleOkDialogAndShow(response.get().getErrors().get(0).getMessage(), AlertDialogHelper.OK_STRING_RES, (dialog, which) -> navigateToTransactions(), getActivity());
        } else {
            Toast.makeText(getActivity(), getString(R.string.zakelijk_probleem_indienen_claim), Toast.LENGTH_LONG).show();
        }
    }

    private void navigateToTransactions() {
        final Intent intent = new Intent(getActivity(), MijnNsTransactionsActivity.class);
        // With CLEAR_TOP, an existing transactions activity in the back stack is brought forward,
        // and the screens above it, this one included, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    /**
     * Tries the value as a station code first; only when that lookup completes empty is the same
     * string looked up as a station name.
     */
    private void setStationPickerValue(@NonNull final String stationCode, @NonNull final StationPickerView stationPickerView) {
        compositeDisposable
            .add(
                getStationByCode.getValue().invoke(stationCode)
                    .switchIfEmpty(getStationByName.getValue().invoke(stationCode))
                    .subscribe(
                        stationPickerView::setStation,
                        throwable -> Timber.w(throwable, "Failed to find station")
                    )
            );
    }

    /**
     * The texts, visibility and station copying below run only when the card has a main product
     * description.
     */
    private void update(final BusinessCardDetails card) {
        currentCard = card;
        vergetenCicuHeader.setCard(card);

        if (card.getMainProductDescription() != null) {
            aq.id(nl.ns.spaghetti.R.id.voorwaarden).text(R.string.zakelijk_cicu_disclaimer_traject_vrij);
            aq.id(nl.ns.spaghetti.R.id.verderKnop).text(R.string.zakelijk_versturen);

            // The extra input is only needed when the claim goes on to a further step, that is,
            // when the card is not traject-vrij.
            aq.id(nl.ns.spaghetti.R.id.extraDataHolder).visibleOrGone(!currentCard.isTrajectVrij());

            // For a traject-vrij claim, the empty picker is given the station of the other one, so
            // both ends end up equal. This only copies a station that is already set when update
            // runs.
            if (currentCard.isTrajectVrij()) {
                if (naarStation.getStation() == null) {
                    naarStation.setStation(vanStation.getStation());
                }

                if (vanStation.getStation() == null) {
                    vanStation.setStation(naarStation.getStation());
                }
            }
        }
    }

    private void updateVanNaar(final BusinessTransaction businessTransaction) {
        vergetenCicuHeader.setDate(businessTransaction.getCreationDate());

        final CicoClaimData cicoData = businessTransaction.getCicoData();

        // A transaction without cico data, or with neither station, is ignored, and the field
        // transaction keeps its previous value.
        if (cicoData != null && (cicoData.getFromStation() != null || cicoData.getToStation() != null)) {
            transaction = businessTransaction;

            if (cicoData.getFromStation() == null) {
                // From station is going to be picked by user
                vanStation.setPickable(true);
                naarStation.setPickable(false);
                setStationPickerValue(Objects.requireNonNull(cicoData.getToStation()), naarStation);
            } else {
                // To station is going to be picked by user
                vanStation.setPickable(false);
                naarStation.setPickable(true);
                setStationPickerValue(Objects.requireNonNull(cicoData.getFromStation()), vanStation);
            }
        }
    }

    /**
     * Every check runs, with no early return, so all invalid fields turn red at once rather than
     * one per tap.
     */
    private boolean validate() {
        boolean valid = true;

        final CheckBox checkBox = (CheckBox) view.findViewById(nl.ns.spaghetti.R.id.voorwaarden);
        if (!checkBox.isChecked()) {
            checkBox.setTextColor(getResources().getColor(R.color.ns_rood));
            valid = false;
        } else {
            checkBox.setTextColor(getResources().getColor(R.color.ns_blue));
        }

        final TextView labelDalspits = (TextView) view.findViewById(nl.ns.spaghetti.R.id.dalSpits);

        // Position getCount is the hint slot selected in onCreateView, so staying there means no
        // choice was made. The choice is only required for cards that are not traject-vrij and
        // that have a subscription.
        if (!currentCard.isTrajectVrij() && !currentCard.getNoSubscription() && dalSpitsSpinner.getSelectedItemPosition() == dalSpitsAdapter.getCount()) {
            labelDalspits.setTextColor(getResources().getColor(R.color.ns_rood));
            valid = false;
        } else {
            labelDalspits.setTextColor(getResources().getColor(R.color.ns_blue));
        }

        if (vanStation.getStation() == null) {
            vanLabel.setTextColor(getResources().getColor(R.color.ns_rood));
            valid = false;
        } else {
            vanLabel.setTextColor(getResources().getColor(R.color.ns_blue));
        }

        if (naarStation.getStation() == null) {
            naarLabel.setTextColor(getResources().getColor(R.color.ns_rood));
            valid = false;
        } else {
            naarLabel.setTextColor(getResources().getColor(R.color.ns_blue));
        }

        return valid;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Intent intent = getActivity().getIntent();

        // The intent extras are read before update runs, so a card is expected to be present under
        // this key.
        currentCard = (BusinessCardDetails) intent.getSerializableExtra("selectedCard");

        if (intent.hasExtra("selectedTransaction")) {
            updateVanNaar((BusinessTransaction) intent.getSerializableExtra("selectedTransaction"));
        }

        // Without a subscription the peak/off-peak choice is hidden and fixed to S, which
        // nextOrSubmitIfTrajectVrij sends as PEAK.
        aq.id(nl.ns.spaghetti.R.id.dalSpitsLayout).visibleOrGone(!currentCard.getNoSubscription());

        if (currentCard.getNoSubscription()) {
            restitutionIndicator = RestitutionIndicator.S;
        }

        update(currentCard);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        onCreateView(inflater, container, savedInstanceState, nl.ns.spaghetti.R.layout.fragment_zakelijk_vergeten_cicu);
        // Every lookup below goes through view, so it must already be set by the overload call
        // above.
        aq = new SuperAndroidQuery(view);

        aq.id(nl.ns.spaghetti.R.id.verderKnop).clicked(verderKnopClickListener);

        loaderView = aq.id(nl.ns.spaghetti.R.id.loader).getView(LoaderView.class);

        vergetenCicuHeader = view.findViewById(nl.ns.spaghetti.R.id.vergetenCicuHeader);
        vanStation = view.findViewById(nl.ns.spaghetti.R.id.vanStationPicker);
        // The pickers add their own subscriptions to this shared container, so they are also
        // disposed in onDestroyView.
        vanStation.setCompositeDisposable(compositeDisposable);

        naarStation = view.findViewById(nl.ns.spaghetti.R.id.naarStationPicker);
        naarStation.setCompositeDisposable(compositeDisposable);

        dalSpitsSpinner = view.findViewById(nl.ns.spaghetti.R.id.dalSpitsSpinner);
        vanLabel = view.findViewById(nl.ns.spaghetti.R.id.vanLabel);
        naarLabel = view.findViewById(nl.ns.spaghetti.R.id.naarLabel);

        dalSpitsAdapter = new HintAdapter(getActivity(), R.array.zakelijk_dal_spits, nl.ns.spaghetti.R.layout.instellingen_spinner_item);

        dalSpitsAdapter.setDropDownViewResource(nl.ns.spaghetti.R.layout.instellingen_spinner_row);

        dalSpitsSpinner.setAdapter(dalSpitsAdapter);
        // Required for disabled selection
        dalSpitsSpinner.setSelection(dalSpitsAdapter.getCount());
        dalSpitsSpinner.setOnItemSelectedListener(new OnDalSpitsItemSelectedListener());

        aq.id(nl.ns.spaghetti.R.id.wisselImage).clicked(onWisselClickedListener);

        aq.id(nl.ns.spaghetti.R.id.vanLabel).textStyle(PrivateFonts.NsLight);
        aq.id(nl.ns.spaghetti.R.id.naarLabel).textStyle(PrivateFonts.NsLight);
        aq.id(nl.ns.spaghetti.R.id.dalSpits).textStyle(PrivateFonts.NsLight);

        // Hides any soft keyboard still open from the previous screen when this form appears.
        final InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
            this.view.getWindowToken(),
            0
        );

        return view;
    }

    /**
     * A transaction picked through the event bus replaces the station setup, using the same path
     * as the intent extra.
     */
    public void onEvent(final TransactionSelectedEvent transactionSelectedEvent) {
        updateVanNaar(transactionSelectedEvent.getTransaction());
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose keeps the container usable if the view is created again; it
        // also drops an in-flight claim, so its callbacks never touch views that are gone.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    private class OnDalSpitsItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 gives D and any other position gives S, including the hint slot if it is
            // reported.
            restitutionIndicator = (position == 0) ? RestitutionIndicator.D : RestitutionIndicator.S;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing

        }
    }
}
