/*
 * Lets the user pick which trip-list details to show by dragging options from an available set
 * into a chosen set. onCreateView builds both holders from the option views in the layout, and
 * shows the CO2 option only when its feature flag is on. onResume loads the stored options into
 * the chosen holder. Each completed drag stores the new choice and re-locks already chosen options
 * in the available set. onStop marks the hosting activity's result as OK, so the caller can tell
 * the screen was shown.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Lazy;

import nl.ns.feature.planner.advice.options.AvailableTripListItemCustomizationOptions;
import nl.ns.feature.planner.advice.options.ChosenTripListItemCustomizationOptions;
import nl.ns.feature.planner.advice.options.MivaTecOptionView;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.framework.analytics.avo.Avo;
import nl.ns.lib.featuretoggle.domain.FeatureFlag;
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository;
import nl.ns.lib.mivatec.domain.options.MivaTecOption;
import nl.ns.lib.mivatec.domain.options.MivaTecOptions;
import nl.ns.lib.mivatec.domain.options.MivaTecOptionsRepository;
import nl.ns.spaghetti.databinding.FragmentReismogelijkhedenCustomizeBinding;

import org.koin.java.KoinJavaComponent;

public class CustomizeReismogelijkhedenFragment extends Fragment {

    /**
     * Repositories and tracker are resolved through Koin on first getValue(), not when the
     * fragment is constructed.
     */
    private final Lazy<MivaTecOptionsRepository> mivaTecOptionsRepository = KoinJavaComponent.inject(MivaTecOptionsRepository.class);
    private final Lazy<FeatureFlagRepository> featureFlagRepository = KoinJavaComponent.inject(FeatureFlagRepository.class);
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    private FragmentReismogelijkhedenCustomizeBinding binding;

    private AvailableTripListItemCustomizationOptions availableOptionsHolder;

    private ChosenTripListItemCustomizationOptions chosenOptionsHolder;

    private MivaTecOptions mivaTecOptions;

    /**
     * Drag is first re-enabled for every option, so an option removed from the chosen set becomes
     * draggable again. Each option still chosen is then disabled, which keeps it from being added
     * twice.
     */
    private void disabledDragForAlreadyChosenOptions() {
        availableOptionsHolder.enableDragForAllOptions(); // enable all 1st
        final List<MivaTecOption> chosenOptions = chosenOptionsHolder.getChosenOptions();
        for (MivaTecOption chosenOption : chosenOptions) {
            availableOptionsHolder.setDragEnabled(chosenOption, false); // then disable drag
        }
    }

    private void populateChosenOptionViews(@NonNull final MivaTecOptions currentOptions) {
        chosenOptionsHolder.showChosenOptions(currentOptions);
        // After each completed drag, the new choice is persisted first. Only then are drag locks
        // recomputed from the chosen holder's updated state.
        chosenOptionsHolder.setDragCompleteListenerOnAllOptionViews(() -> {
            saveOverviewCustomizationOptions();
            disabledDragForAlreadyChosenOptions();
        });
        disabledDragForAlreadyChosenOptions();
    }

    /**
     * The field is updated before the options are stored, so the fragment's copy always matches
     * what was written to the repository.
     */
    private void saveOverviewCustomizationOptions() {
        analyticsTracker.getValue().trackLegacyEvent("reismogelijkheden", "overzicht", "configureren", null);
        this.mivaTecOptions = chosenOptionsHolder.getMivaTecOptions();
        mivaTecOptionsRepository.getValue().storeOptions(this.mivaTecOptions);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentReismogelijkhedenCustomizeBinding.inflate(inflater, container, false);
        final List<MivaTecOptionView> availableOptionViews = MivaTecOptionView.findTripsListItemOptionViews(binding.overviewOptionsHolder);
        availableOptionsHolder = new AvailableTripListItemCustomizationOptions(availableOptionViews);

        // The CO2 option view is only made visible when the flag is on; otherwise it keeps the
        // visibility the layout gives it.
        if (featureFlagRepository.getValue().get(FeatureFlag.SingleValue.CO2EmissionsInfo.INSTANCE)) {
            for (MivaTecOptionView tao : availableOptionViews) {
                if (tao.getMivaTecOption() == MivaTecOption.CO2_EMISSIONS) {
                    tao.setVisibility(View.VISIBLE);
                }
            }
        }

        final List<MivaTecOptionView> chosenOptionViews = MivaTecOptionView.findTripsListItemOptionViews(binding.chosenOptionsHolder);
        chosenOptionsHolder = new ChosenTripListItemCustomizationOptions(chosenOptionViews);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared before the binding is dropped, so a late drag callback cannot
        // use views from a destroyed view hierarchy.
        chosenOptionsHolder.setDragCompleteListenerOnAllOptionViews(null);
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsTracker.getValue().trackScreen(Avo.ScreenName.TRAVELPLANNER_JOURNEYLISTOPTIONS);
        // Options are reloaded on every resume, so changes stored while the fragment was paused
        // show up here.
        mivaTecOptions = mivaTecOptionsRepository.getValue().getCurrentOptions();
        populateChosenOptionViews(mivaTecOptions);
    }

    @Override
    public void onStop() {
        // The result is set on each stop, whether or not the options changed.
        requireActivity().setResult(Activity.RESULT_OK);
        super.onStop();
    }
}
