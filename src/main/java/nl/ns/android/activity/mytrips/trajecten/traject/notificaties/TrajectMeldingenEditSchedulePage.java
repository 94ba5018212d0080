/*
 * Edits the schedule part of a traject's monitoring: an outbound schedule picker, a switch that
 * shows a return schedule picker and, when MIGRATE_SECTION_MONITORING is on, a delay-minutes
 * configuration. setTraject must run before Next is used, because it creates the trajectBewaking
 * that populateTrajectBewaking writes into. On Next the form is copied into that trajectBewaking
 * and validated. With the flag on, the traject is stored through TrajectenRepository and the host
 * Activity is finished; otherwise the mediator shows its options page. Gauge touch callbacks lock
 * the scroll view while a gauge is dragged.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Alert;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.TrajectBewaking;
import nl.ns.android.activity.mytrips.opgeslagenreizen.WekkerConfigurationView;
import nl.ns.android.activity.mytrips.trajecten.traject.notificaties.validator.TrajectBewakingScheduleValidator;
import nl.ns.android.commonandroid.ClickThroughScrollView;
import nl.ns.android.commonandroid.intervalpicker.IntervalAndSchedulePickerView;
import nl.ns.android.commonandroid.intervalpicker.IntervalGauge;
import nl.ns.android.featuretoggle.RuntimeBehavior;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.ui.components.SwitchBar;
import nl.ns.component.legacy.commonandroid.util.Preconditions;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.font.FontCache;
import nl.ns.commonandroid.validation.ValidationError;
import nl.ns.commonandroid.validation.ValidationResult;
import nl.ns.lib.featuretoggle.domain.FeatureFlag;

public class TrajectMeldingenEditSchedulePage extends FrameLayout implements IntervalGauge.OnInteractionFeedbackListener, IntervalAndSchedulePickerView.OnGaugeVisibilityChangedListener {

    private ClickThroughScrollView clickThroughScrollView;
    private IntervalAndSchedulePickerView outboundSchedulePickerView;
    private IntervalAndSchedulePickerView returnSchedulePickerView;
    private WekkerConfigurationView wekkerConfiguration;
    private SwitchBar retour;

    private SuperAndroidQuery query;

    private Traject traject;
    private TrajectBewaking trajectBewaking;
    private TrajectMeldingenPhoneMediatorView mediator;
    private TrajectenRepository trajectenRepository;

    private TrajectBewakingScheduleValidator validator;
    /**
     * Stays null when the view's context is not an Activity, and the flagged save path then skips
     * finishing.
     */
    private Activity activity = null;
    /**
     * Lower and upper bounds passed to the delay configuration's setMin and setMax.
     */
    private static final int MIN = 5;
    private static final int MAX = 60;

    public TrajectMeldingenEditSchedulePage(Context context) {
        super(context);
        init(context, null);
    }

    public TrajectMeldingenEditSchedulePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The signature matches the SwitchBar listener, so this can be passed as a method reference.
     * When the return picker is shown, scrolling is posted 300 ms later so it runs after the
     * visibility change instead of in the same call.
     */
    private void toggleReturnSchedule(View switchbar, boolean checked) {
        query.id(R.id.returnSchedulePicker).visibleOrGone(checked);
        if (checked) {
            clickThroughScrollView.postDelayed(this::scrollToBottom, 300);
        }
    }

    private void onNextButtonClicked(View v) {
        nextClicked();
    }

    private void scrollToBottom() {
        clickThroughScrollView.fullScroll(FOCUS_DOWN);
    }

    private void scrollToBottomPosted() {
        clickThroughScrollView.fullScroll(FOCUS_DOWN);
    }

    private void init(Context context, AttributeSet attrs) {

        // MIGRATE_SECTION_MONITORING chooses the layout. wekker_configuration is only looked up
        // when the flag is on, and every later use of wekkerConfiguration sits behind the same
        // flag check.
        View root = RuntimeBehavior.isFeatureEnabled(FeatureFlag.MIGRATE_SECTION_MONITORING)
                ? inflate(context, R.layout.view_traject_meldingen_edit_schedule, this)
                : inflate(context, R.layout.nsapp_1284_view_traject_meldingen_edit_schedule, this);

        trajectenRepository = new TrajectenRepository(getContext(), ReisplannerApplication.getInstance().getJobManager());
        validator = new TrajectBewakingScheduleValidator();

        query = new SuperAndroidQuery(root);
        clickThroughScrollView = query.id(R.id.clickThroughScrollView).getView(ClickThroughScrollView.class);
        outboundSchedulePickerView = query.id(R.id.outboundSchedulePicker).getView(IntervalAndSchedulePickerView.class);
        // Both gauges report touch down and touch up to this page, so onActionDown and onActionUp
        // can lock the scroll view while a gauge is dragged.
        outboundSchedulePickerView.getIntervalGauge().setOnInteractionFeedbackListener(this);
        returnSchedulePickerView = query.id(R.id.returnSchedulePicker).getView(IntervalAndSchedulePickerView.class);
        returnSchedulePickerView.setOnGaugeVisibilityChangedListener(this);
        returnSchedulePickerView.getIntervalGauge().setOnInteractionFeedbackListener(this);

        if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.MIGRATE_SECTION_MONITORING)) {
            wekkerConfiguration = query.id(R.id.wekker_configuration).getView(WekkerConfigurationView.class);
            wekkerConfiguration.setWekkerLabel(R.string.trajecten_meldingen_notification_delay);
            wekkerConfiguration.setMin(MIN);
            wekkerConfiguration.setMax(MAX);
        }

        retour = query.id(R.id.bewakenRetour).getView(SwitchBar.class);
        retour.getLabel().setTypeface(FontCache.getTypeFace(context, PrivateFonts.NsMedium.getFontFile()));
        retour.setLabelTextColor(ContextCompat.getColor(context, R.color.ns_new_blue));

        retour.setOnSwitchBarChangedListener(this::toggleReturnSchedule);

        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        query.id(R.id.next).clicked(this::onNextButtonClicked);
    }

    /**
     * Needs setTraject to have run, and setMediator as well when the flag is off. The flagged path
     * validates, stores the traject and finishes the host Activity. The unflagged path hands
     * traject and trajectBewaking to the mediator's options page. On a validation error, a dialog
     * shows the message resource of the first error.
     */
    private void nextClicked() {
        if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.MIGRATE_SECTION_MONITORING)) {
            populateTrajectBewaking();
            ValidationResult validationResult = validator.validate(trajectBewaking);
            if (!validationResult.hasErrors()) {
                populateTrajectBewaking();
                trajectenRepository.insertOrUpdate(traject);
                if (activity != null) activity.finish();
            } else {
                new AlertDialog.Builder(this.getContext())
                        .setMessage(((ValidationError) validationResult.getFirst().get()).getResourceId())
                        .setPositiveButton("ok", null)
                        .create()
                        .show();
            }
        } else {
            populateTrajectBewaking();
            ValidationResult validationResult = validator.validate(trajectBewaking);
            if (!validationResult.hasErrors()) {
                mediator.showOptionsPage(traject, trajectBewaking);
            } else {
                new AlertDialog.Builder(this.getContext())
                        .setMessage(((ValidationError) validationResult.getFirst().get()).getResourceId())
                        .setPositiveButton("ok", null)
                        .create()
                        .show();
            }
        }
    }

    /**
     * With the return switch off, the return schedule is set to null rather than left as it was.
     */
    private void populateTrajectBewaking() {
        trajectBewaking.setRetour(retour.isChecked());
        if (retour.isChecked()) {
            trajectBewaking.setReturnSchedule(returnSchedulePickerView.getRepeatSchedule());
        } else {
            trajectBewaking.setReturnSchedule(null);
        }
        trajectBewaking.setRepeatSchedule(outboundSchedulePickerView.getRepeatSchedule());

        if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.MIGRATE_SECTION_MONITORING)) {
            // Clearing first keeps the alert list to exactly these three entries, even when this
            // method runs more than once for the same trajectBewaking, as it does in nextClicked.
            trajectBewaking.clearAlerts();
            trajectBewaking.addAlert(TrajectBewaking.WERKZAAMHEDEN_ALERT);
            trajectBewaking.addAlert(TrajectBewaking.STORINGEN_ALERT);
            trajectBewaking.addAlert(Alert.createDelayAlert(wekkerConfiguration.getMinutes()));
        }
        traject.setTrajectBewaking(trajectBewaking);

    }

    @Override
    public void onActionDown(boolean dragging) {
        // Stops the scroll view from scrolling while a gauge is held; onActionUp turns scrolling
        // back on.
        clickThroughScrollView.setScrollable(false);
    }

    @Override
    public void onActionUp() {
        clickThroughScrollView.setScrollable(true);
    }

    @Override
    public void onGaugeVisibilityChanged(boolean visible) {
        if (visible) {
            clickThroughScrollView.post(this::scrollToBottomPosted);
        }
    }

    public void setMediator(TrajectMeldingenPhoneMediatorView mediator) {
        this.mediator = mediator;
    }

    /**
     * Preconditions.checkNotNull rejects a null traject. Without existing monitoring, a default
     * TrajectBewaking is used. The return gauge is forced visible when there is no monitoring or
     * it is not retour.
     */
    public void setTraject(Traject traject) {
        this.traject = Preconditions.checkNotNull(traject, "traject is null");

        trajectBewaking = traject.getTrajectBewaking().isPresent() ? (TrajectBewaking) traject.getTrajectBewaking().get() : TrajectBewaking.createDefault();
        retour.setChecked(trajectBewaking.isRetour());
        query.id(R.id.returnSchedulePicker).visibleOrGone(trajectBewaking.isRetour());

        outboundSchedulePickerView.update(trajectBewaking.getOutboundSchedule());
        returnSchedulePickerView.update(trajectBewaking.getReturnSchedule());
        if (!traject.getTrajectBewaking().isPresent() || !trajectBewaking.isRetour()) {
            returnSchedulePickerView.setGaugeVisibility(true);
        }

        // Only an existing delay alert updates the wekker view; otherwise the view keeps the value
        // it already had.
        if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.MIGRATE_SECTION_MONITORING) && trajectBewaking.getDelayAlert().isPresent()) {
            Alert delayAlert = (Alert) trajectBewaking.getDelayAlert().get();
            wekkerConfiguration.update(delayAlert.getDelayBeforeDelayNotification());
        }
    }
}
