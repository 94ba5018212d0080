/*
 * Shows and edits the travel options of one TravelRequest: via station, minimum transfer time,
 * high-speed trains, year card, regional trains only and accessible travel. The request comes from
 * the fragment arguments or, failing that, the host activity's intent. onCreateView fills the
 * controls from stored settings before attaching listeners. Each listener writes its choice to
 * PropertyService, TransferDurationService or Preferences, and some also write it to the request.
 * On cancel the stored settings are copied back onto the request, reported to analytics and posted
 * as a sticky ReisOptiesChangedEvent. A via station is picked in AutoSuggestActivity and comes
 * back through onActivityResult.
 */
package nl.ns.android.activity.reisplanner.options;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import de.greenrobot.event.EventBus;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.AbstractDialogFragment;
import nl.ns.android.activity.R;
import nl.ns.android.activity.autosuggest.AutoSuggestActivity;
import nl.ns.android.activity.personalassistance.PasSettingsImpl;
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.ReisVraagLocatieFactory;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.android.domein.reisplanner.KaartsoortEnum;
import nl.ns.android.domein.reisplanner.TreinsoortEnum;
import nl.ns.android.featuretoggle.RuntimeBehavior;
import nl.ns.android.service.PropertyService;
import nl.ns.android.service.StationCriteria;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.util.Preferences;
import nl.ns.commonandroid.customviews.IndicatorSeekBar;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.view.SimpleSeekBarChangeListener;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.featuretoggle.domain.FeatureFlag;

import org.koin.java.KoinJavaComponent;

/**
 * Dialog tbv wijzigen van de reisvraagopties.
 */
public class ReisVraagOptiesDialogFragment extends AbstractDialogFragment {

    /**
     * Request code for the via search started in viaClicked; onActivityResult acts only on results
     * that carry this code.
     */
    public static final int SELECT_VIA_REQUEST_CODE = 150;
    /**
     * Upper bound of the transfer-time slider, in the same units as TransferDurationService; the
     * radio buttons cover the same 0 to 20 range.
     */
    private static final int MAX_OVERSTAP_TIJD = 20;
    public static final int REQUEST_CODE_VIA = 1;

    /**
     * REISVRAAG is the key for the request in the arguments and the intent extras; the other three
     * are property keys in PropertyService.
     */
    public static final String REISVRAAG = "REISVRAAG";
    public static final String KAARTSOORT = "KAARTSOORT";
    public static final String TREINSOORT = "TREINSOORT";
    public static final String REISADVIESTYPE = "REISADVIESTYPE";

    /**
     * Dialog size before onStart converts it to pixels with ScreenDensityUtil.
     */
    private static final int DIALOG_WIDTH = 400;
    private static final int DIALOG_HEIGHT = 540;

    /**
     * Set in onCreate and changed in place by the listeners. onCreateView uses it directly, so the
     * arguments or the intent must supply it.
     */
    private TravelRequest travelRequest;

    private LocatieFormatter locatieFormatter;

    private SuperAndroidQuery saq;
    private IndicatorSeekBar seekBar;
    private PropertyService propertyService;
    private TransferDurationService transferDurationService;

    /**
     * Resolved from the Koin container when the fragment is constructed.
     */
    private final AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here because it needs the activity; locatieSelected uses it to format the via
        // label.
        locatieFormatter = new LocatieFormatter(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from other requests, cancelled searches and missing data are ignored.
        if (requestCode == SELECT_VIA_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            final AutoCompleteLocation autoCompleteLocation = (AutoCompleteLocation) data
                    .getSerializableExtra("selectedLocation");
            final Optional<Locatie> locatie = ReisVraagLocatieFactory.toLocatie(autoCompleteLocation);
            // Only a location that converts to a Station is accepted as via; any other type, or an
            // empty Optional, leaves the request unchanged.
            if (locatie.isPresent() && locatie.get() instanceof Station) {
                locatieSelected(locatie.get(), travelRequest);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Order matters: stored options are copied onto the request before analytics and before
        // posting, so subscribers receive the final values. A sticky post is kept for subscribers
        // that register later.
        zetExtraOptiesOpReisVraag();
        publishAnalytics();
        EventBus.getDefault().postSticky(new ReisOptiesChangedEvent(travelRequest));
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments from newInstance take precedence over the activity intent; if neither holds
        // the request, it stays null.
        if ((getArguments() != null) && (getArguments().getSerializable(REISVRAAG) != null)) {
            travelRequest = (TravelRequest) getArguments().getSerializable(REISVRAAG);
        } else if ((getActivity().getIntent().getSerializableExtra(REISVRAAG) != null)) {
            travelRequest = (TravelRequest) getActivity().getIntent().getSerializableExtra(REISVRAAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_reisadvies_opties);
        saq = new SuperAndroidQuery(view);
        trackScreen("ReisplannerOpties");
        // The accessible-travel row is shown only when the ACCESSIBLE_TRAVEL feature flag is on.
        saq.id(R.id.container_toegankelijkeReizen).visibleOrGone(RuntimeBehavior.isFeatureEnabled(FeatureFlag.ACCESSIBLE_TRAVEL));
        propertyService = new PropertyService();
        transferDurationService = new TransferDurationService(propertyService);

        AccessibilityManager accessibilityManager = (AccessibilityManager) getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);

        // With an accessibility service enabled, the slider is swapped for radio buttons; both
        // write through the same TransferDurationService.
        saq.id(R.id.overstapSlider).visibleOrGone(!accessibilityManager.isEnabled());
        saq.id(R.id.overstapRadioButtons).visibleOrGone(accessibilityManager.isEnabled());
        // When PAS is enabled, the extra-transfer and preference sections are hidden.
        saq.id(R.id.extraOverstapLayout).visibleOrGone(PasSettingsImpl.INSTANCE.isPasEnabled() == false);
        saq.id(R.id.voorkeuren).visibleOrGone(PasSettingsImpl.INSTANCE.isPasEnabled() == false);


        // Marks the via position on the request before any setLocatie call in locatieSelected or
        // removeVia.
        travelRequest.setPositie(TravelRequest.LocatiePositie.via);
        seekBar = saq.id(R.id.overstapTijd).getView(IndicatorSeekBar.class);
        seekBar.setMax(MAX_OVERSTAP_TIJD);
        seekBar
                .setIndicatorsEnabled(true)
                .strongIndicatorEvery(5);

        seekBar.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves only when the drag ends rather than on every progress change, so one drag
                // writes one value.
                int overstapTijd = seekBar.getProgress();
                transferDurationService.setTransferDuration(overstapTijd);
            }
        });

        // Runs before the radio and checkbox listeners below are attached, so setting the initial
        // checked states does not write the preferences again.
        initOpties();

        // Maps the checked radio id to a fixed transfer time; see updateOverstapPropertyFromRadio.
        saq.id(R.id.overstapRadioGroup).getView(RadioGroup.class).setOnCheckedChangeListener(
                (radioGroup, i) -> onOverstapRadioChanged(radioGroup, i)
        );

        saq.id(R.id.removeVia).clicked(view -> onRemoveViaClicked(view));

        if (getDialog() != null) {
            // Android requires window features to be requested before content is set; getDialog is
            // null when the fragment is embedded rather than shown as a dialog.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        saq.id(R.id.viaHolder).clicked(view -> onViaHolderClicked(view));
        // Each checkbox writes both the request and a stored setting, except accessible travel,
        // which is stored only in Preferences.
        saq.id(R.id.internationalTrains).getCheckBox()
                .setOnCheckedChangeListener((compoundButton, isChecked) -> onHighSpeedChanged(compoundButton, isChecked));
        saq.id(R.id.jaarKaart).getCheckBox()
                .setOnCheckedChangeListener((compoundButton, isChecked) -> onYearCardChanged(compoundButton, isChecked));
        saq.id(R.id.regionalTrains).getCheckBox()
                .setOnCheckedChangeListener((compoundButton, isChecked) -> onRegionalTrainsChanged(compoundButton, isChecked));
        saq.id(R.id.toegankelijkheid).getCheckBox()
                .setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    Preferences.setTripOptionToegankelijkeReizen(isChecked);
                });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing to size when the fragment is not shown as a dialog.
        if (getDialog() == null) return;

        int width = ScreenDensityUtil.convertToPixels(DIALOG_WIDTH, ReisplannerApplication.getAppContext());
        int height = ScreenDensityUtil.convertToPixels(DIALOG_HEIGHT, ReisplannerApplication.getAppContext());
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width, height);
        }
    }

    private void onViaHolderClicked(View view) {
        viaClicked();
    }

    private void onRemoveViaClicked(View view) {
        removeVia();
    }

    private void onOverstapRadioChanged(RadioGroup group, int checkedId) {
        updateOverstapPropertyFromRadio(checkedId);
    }

    /**
     * Puts the request into the arguments, which onCreate reads before it falls back to the
     * activity intent.
     */
    public static ReisVraagOptiesDialogFragment newInstance(TravelRequest reisVraag) {
        ReisVraagOptiesDialogFragment reisVraagOptiesDialogFragment = new ReisVraagOptiesDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(REISVRAAG, reisVraag);
        reisVraagOptiesDialogFragment.setArguments(args);

        return reisVraagOptiesDialogFragment;
    }

    private void onHighSpeedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking the box excludes high-speed trains: checked stores GEEN_HSL and sets exclude to
        // true, while unchecked stores HSL and sets it to false.
        String treinsoort = !isChecked ? TreinsoortEnum.HSL.name() : TreinsoortEnum.GEEN_HSL.name();
        travelRequest.setExcludeHighSpeedTrains(isChecked);
        propertyService.createOrUpdateProperty(TREINSOORT, treinsoort);
    }

    private void onRegionalTrainsChanged(CompoundButton compoundButton, boolean isChecked) {
        travelRequest.setRegionalTrainsOnly(isChecked);
        // Kept in Preferences rather than PropertyService, and zetExtraOptiesOpReisVraag does not
        // reapply it, so the value set on the request here is the one posted on cancel.
        Preferences.setTripOptionRegionalTrainsOnly(isChecked);
    }

    private void onYearCardChanged(CompoundButton compoundButton, boolean isChecked) {
        // Stores the enum name that initOpties and zetExtraOptiesOpReisVraag later parse back with
        // valueOf.
        String kaartsoort = isChecked ? KaartsoortEnum.JAARABONNEMENT.name() : KaartsoortEnum.GEEN_JAARABONNEMENT
                .name();
        travelRequest.setYearCard(isChecked);
        propertyService.createOrUpdateProperty(KAARTSOORT, kaartsoort);
    }

    private void locatieSelected(Locatie locatie, TravelRequest reisvraag) {
        // The via label and its accessibility text are refreshed only if getViaLocation returns a
        // location after setLocatie.
        saq.id(R.id.removeVia).visible();
        reisvraag.setLocatie(locatie);

        if (reisvraag.getViaLocation() != null) {
            saq.id(R.id.viaStation).text(locatieFormatter.format(reisvraag.getViaLocation()));
            saq.id(R.id.viaHolder).getView().setContentDescription(
                    getString(R.string.travel_planner_plan_options_via_accessibility, reisvraag.getViaLocation().toString()));
        }
    }

    private void viaClicked() {
        final Intent intent = new Intent(getActivity(), AutoSuggestActivity.class);
        // Limits the search to stations and hides the current location; with PAS enabled, nearby
        // stations are hidden and PAS stations are shown.
        intent.putExtra("intent:hintText", getString(R.string.travel_planner_form_location_placeholder_via));
        intent.putExtra("intent:filterTypes", Type.STATION.getCode());
        intent.putExtra("intent:showCurrentLocation", false);
        intent.putExtra("intent:criteriaVertrektijden",
                StationCriteria.CriteriaVertrektijden.AVT_WEL);
        if (PasSettingsImpl.INSTANCE.isPasEnabled()) {
            intent.putExtra("intent:showStationNearby", false);
            intent.putExtra("intent:showPasStations", true);
        }
        startActivityForResult(intent, SELECT_VIA_REQUEST_CODE);
    }

    private void removeVia() {
        // Clears the location on the request and returns the label, description and remove button
        // to the empty via state.
        travelRequest.setLocatie(null);

        saq.id(R.id.viaStation).text("");
        saq.id(R.id.viaHolder).getView().setContentDescription(getString(R.string.travel_planner_plan_options_via_add_accessibility));
        saq.id(R.id.removeVia).gone();
    }

    private void publishAnalytics() {
        // REISADVIESTYPE is read without a default. For the enums, valueOf throws
        // IllegalArgumentException if a stored name is not a constant of that enum.
        String adviesType = propertyService.getProperty(REISADVIESTYPE);
        analyticsTracker.trackLegacyEvent("reisplanner", "adviestype", adviesType, 0L);

        TreinsoortEnum treinsoort = TreinsoortEnum.valueOf(propertyService.getProperty(TREINSOORT,
                TreinsoortEnum.DEFAULT.name()));
        // Each event sends the enum name as the label and its getValue as the numeric value.
        analyticsTracker.trackLegacyEvent("reisplanner", "treinsoort", treinsoort.name(), (long) treinsoort.getValue());

        KaartsoortEnum kaartsoort = KaartsoortEnum.valueOf(propertyService.getProperty(KAARTSOORT,
                KaartsoortEnum.DEFAULT.name()));
        analyticsTracker.trackLegacyEvent("reisplanner", "kaartsoort", kaartsoort.name(), (long) kaartsoort.getValue());

        int transferDuration = transferDurationService.getTransferDuration();
        analyticsTracker.trackLegacyEvent("reisplanner", "overstaptijd", String.valueOf(transferDuration), (long) transferDuration);
    }

    private void zetExtraOptiesOpReisVraag() {
        // Reads the persisted options rather than the current controls; regional trains and
        // accessible travel are not touched here.
        final PropertyService propertyService = new PropertyService();
        int transferDuration = new TransferDurationService(propertyService).getTransferDuration();
        travelRequest.setMinimalChangeTime(transferDuration);

        TreinsoortEnum treinsoort = TreinsoortEnum.valueOf(propertyService.getProperty(TREINSOORT,
                TreinsoortEnum.DEFAULT.name()));
        // Any stored value other than HSL excludes high-speed trains, which is the same test
        // initOpties uses for the checkbox.
        travelRequest.setExcludeHighSpeedTrains(treinsoort != TreinsoortEnum.HSL);

        KaartsoortEnum kaartsoort = KaartsoortEnum.valueOf(propertyService.getProperty(KAARTSOORT,
                KaartsoortEnum.DEFAULT.name()));
        travelRequest.setYearCard(kaartsoort == KaartsoortEnum.JAARABONNEMENT);
    }

    private void initOpties() {
        // The seek bar listener is already attached at this point, but it reacts only when a touch
        // ends, so setProgress here writes nothing back.
        if (travelRequest.getViaLocation() != null) {
            saq.id(R.id.viaStation).text((travelRequest.getViaLocation().toString()));
            saq.id(R.id.viaHolder).getView().setContentDescription(
                    getString(R.string.travel_planner_plan_options_via_accessibility, travelRequest.getViaLocation().toString()));
            saq.id(R.id.removeVia).visible();
        }

        int transferDuration = transferDurationService.getTransferDuration();
        seekBar.setProgress(transferDuration);
        // Both transfer controls get the same stored value, whichever one is visible.
        setOverstapRadioButton(transferDuration);

        KaartsoortEnum kaartsoort = KaartsoortEnum.valueOf(propertyService.getProperty(KAARTSOORT,
                KaartsoortEnum.DEFAULT.name()));
        TreinsoortEnum treinsoort = TreinsoortEnum.valueOf(propertyService.getProperty(TREINSOORT,
                TreinsoortEnum.DEFAULT.name()));

        saq.id(R.id.internationalTrains).getCheckBox().setChecked(treinsoort != TreinsoortEnum.HSL);
        saq.id(R.id.toegankelijkheid).getCheckBox().setChecked(Preferences.getTripOptionToegankelijkeReizen());
        saq.id(R.id.jaarKaart).getCheckBox().setChecked(kaartsoort == KaartsoortEnum.JAARABONNEMENT);
        saq.id(R.id.regionalTrains).getCheckBox().setChecked(travelRequest.isRegionalTrainsOnly());
    }


    private void setOverstapRadioButton(int transferDuration) {
        // Snaps to the nearest choice: below 3 is direct, 3–6 is 5, 7–12 is 10, 13–16 is 15 and
        // 17–20 is 20. For example, 12 checks overstapRadio10, and 21 or more checks no button.
        if (transferDuration < 3) {
            saq.id(R.id.overstapRadioDirect).getRadioButton().setChecked(true);
        } else if (transferDuration < 7) {
            saq.id(R.id.overstapRadio5).getRadioButton().setChecked(true);
        } else if (transferDuration < 13) {
            saq.id(R.id.overstapRadio10).getRadioButton().setChecked(true);
        } else if (transferDuration < 17) {
            saq.id(R.id.overstapRadio15).getRadioButton().setChecked(true);
        } else if (transferDuration < 21) {
            saq.id(R.id.overstapRadio20).getRadioButton().setChecked(true);
        }
    }

    private void updateOverstapPropertyFromRadio(int checkedId) {
        // An unknown id falls back to 0, the same value as the direct button.
        switch (checkedId) {
            case R.id.overstapRadioDirect:
                transferDurationService.setTransferDuration(0);
                break;
            case R.id.overstapRadio5:
                transferDurationService.setTransferDuration(5);
                break;
            case R.id.overstapRadio10:
                transferDurationService.setTransferDuration(10);
                break;
            case R.id.overstapRadio15:
                transferDurationService.setTransferDuration(15);
                break;
            case R.id.overstapRadio20:
                transferDurationService.setTransferDuration(20);
                break;
            default:
                transferDurationService.setTransferDuration(0);
                break;
        }
    }
}
