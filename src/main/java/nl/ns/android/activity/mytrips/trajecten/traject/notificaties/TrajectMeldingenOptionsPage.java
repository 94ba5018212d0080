/*
 * Shows and saves the alert options for one saved route: a switch each for works, disruptions and
 * delays, plus a seek bar for the delay threshold. The caller must call setTraject and
 * setTrajectBewaking first; the second copies the stored alerts onto the switches and builds the
 * schedule title. Pressing the confirm button writes the switch states back into the same
 * TrajectBewaking object. It then checks them with TrajectBewakingOptionsValidator. If that
 * passes, it saves the route, posts a sticky refresh event and closes the host Activity; if it
 * fails, it shows the first error in a dialog.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Alert;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.TrajectBewaking;
import nl.ns.android.activity.mytrips.trajecten.traject.events.RefreshTrajectenRequiredEvent;
import nl.ns.android.activity.mytrips.trajecten.traject.notificaties.validator.TrajectBewakingOptionsValidator;
import nl.ns.android.domein.language.GetConfiguredLanguage;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.ui.components.SwitchBar;
import nl.ns.android.util.AppResourceProvider;
import nl.ns.component.legacy.commonandroid.util.Preconditions;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.font.FontCache;
import nl.ns.commonandroid.validation.ValidationResult;

import org.koin.java.KoinJavaComponent;

public class TrajectMeldingenOptionsPage extends FrameLayout {

    /**
     * Added to the seek bar progress to get the delay threshold in minutes; with the bar maximum
     * of 25, the threshold runs from +5 to +30.
     */
    private static final int OVERSTAP_TIJD_OFFSET = 5;
    private SuperAndroidQuery saq;

    private OnMeldingenInstellenClickListener onMeldingenInstellenClickListener;
    private SwitchBar bewakenVertraging;
    private SwitchBar bewakenWerkzaamheden;
    private SwitchBar bewakenStoringen;
    private SeekBar seekBar;
    private TextView whenTitle;
    private TrajectenRepository trajectenRepository;
    private RepeatScheduleFormatter repeatScheduleFormatter;
    private TrajectBewakingOptionsValidator validator;
    private TrajectBewaking trajectBewaking;
    private Traject traject;
    private TrajectMeldingenPhoneMediatorView mediator;
    /**
     * Set only when the inflating context is an Activity; otherwise a successful save leaves the
     * screen open.
     */
    private Activity activity = null;

    public TrajectMeldingenOptionsPage(Context context) {
        super(context);
        init(context, null);
    }

    private void onMeldingenInstellenClick(View view) {
        meldingenInstellen();
    }

    /**
     * Maps bar progress to minutes, for example progress 0 gives 5 and progress 25 gives 30.
     */
    private int getSeekbarOverstaptijd(SeekBar seekBar) {
        return seekBar.getProgress() + OVERSTAP_TIJD_OFFSET;
    }

    public interface OnMeldingenInstellenClickListener {

        void onMeldingenInstellenClicked(Traject traject, TrajectBewaking bewaking);
    }

    public TrajectMeldingenOptionsPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Builds the helpers, finds the views in the inflated layout and styles the three switches, so
     * every other method can rely on these fields being non-null.
     */
    private void init(final Context context, AttributeSet attrs) {
        Lazy<GetConfiguredLanguage> getConfiguredLanguageLazy = KoinJavaComponent.inject(GetConfiguredLanguage.class);
        View layout = inflate(context, R.layout.view_traject_meldingen_options, this);
        saq = new SuperAndroidQuery(layout);
        validator = new TrajectBewakingOptionsValidator();
        // The formatter gets its strings through a resource provider that uses the language
        // configured through Koin, so the schedule title follows that language.
        repeatScheduleFormatter = new RepeatScheduleFormatter(new AppResourceProvider(context, getConfiguredLanguageLazy.getValue()));
        trajectenRepository = new TrajectenRepository(getContext(), ReisplannerApplication.getInstance().getJobManager());

        bewakenVertraging = saq.id(R.id.bewakenVertraging).getView(SwitchBar.class);
        bewakenVertraging.getLabel().setTypeface(FontCache.getTypeFace(context, PrivateFonts.NsMedium.getFontFile()));
        bewakenVertraging.setLabelTextColor(ContextCompat.getColor(context, R.color.ns_new_blue));
        bewakenWerkzaamheden = saq.id(R.id.bewakenWerkzaamheden).getView(SwitchBar.class);
        bewakenWerkzaamheden.getLabel().setTypeface(FontCache.getTypeFace(context, PrivateFonts.NsMedium.getFontFile()));
        bewakenWerkzaamheden.setLabelTextColor(ContextCompat.getColor(context, R.color.ns_new_blue));
        bewakenWerkzaamheden.getDetails().setTypeface(FontCache.getTypeFace(context, PrivateFonts.NsLight.getFontFile()));
        bewakenWerkzaamheden.setDetailsTextColor(ContextCompat.getColor(context, R.color.text_dark));
        bewakenWerkzaamheden.setIconSize(ScreenDensityUtil.convertToPixels(24, context));
        bewakenStoringen = saq.id(R.id.bewakenStoringen).getView(SwitchBar.class);
        bewakenStoringen.getLabel().setTypeface(FontCache.getTypeFace(context, PrivateFonts.NsMedium.getFontFile()));
        bewakenStoringen.setDetailsTextColor(ContextCompat.getColor(context, R.color.text_dark));
        bewakenStoringen.setLabelTextColor(ContextCompat.getColor(context, R.color.ns_new_blue));
        bewakenStoringen.getDetails().setTypeface(FontCache.getTypeFace(context, PrivateFonts.NsLight.getFontFile()));
        bewakenStoringen.setIconSize(ScreenDensityUtil.convertToPixels(24, context));
        seekBar = saq.id(R.id.vertragingTijd).getView(SeekBar.class);
        // Together with OVERSTAP_TIJD_OFFSET this limits the delay threshold to 5..30 minutes.
        seekBar.setMax(25);
        seekBar.setOnSeekBarChangeListener(new EmptySeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the delay label in step while the bar moves, for example progress 10 shows
                // "+15"; programmatic setProgress calls also trigger it.
                bewakenVertraging.setInfoText("+" + getSeekbarOverstaptijd(seekBar));
            }
        });
        whenTitle = saq.id(R.id.whenTitle).getTextView();
        // The confirm button is the only path into meldingenInstellen.
        saq.id(R.id.meldingenInstellen).clicked(this::onMeldingenInstellenClick);

        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Disables the confirm button before validating; it is re-enabled after a validation error.
     */
    private void meldingenInstellen() {
        saq.id(R.id.meldingenInstellen).enabled(false);
        populateTrajectBewaking();
        // Validation runs after populateTrajectBewaking, so the validator sees the current switch
        // states rather than the stored ones.
        ValidationResult result = validator.validate(trajectBewaking);
        if (!result.hasErrors()) {
            populateTrajectBewaking();
            trajectenRepository.insertOrUpdate(traject);
            // Posted sticky so a subscriber that registers after this screen finishes still
            // receives the refresh request.
            EventBus.getDefault().postSticky(new RefreshTrajectenRequiredEvent());
            if (activity != null) {
                activity.finish();
            }
        } else {
            saq.id(R.id.meldingenInstellen).enabled(true);
            // Only the first error is shown; the "ok" button has no listener and just closes the
            // dialog.
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(result.getFirst().get().getResourceId())
                    .setPositiveButton("ok", null).create();
            alertDialog.show();
        }
    }

    /**
     * Copies the switch states into trajectBewaking and attaches it to traject. Both must already
     * be set through their setters, or this throws a NullPointerException. Adding or removing each
     * alert to match its switch lets the method run more than once without duplicating the works
     * or disruption alerts.
     */
    private void populateTrajectBewaking() {
        if (bewakenWerkzaamheden.isChecked()) {
            trajectBewaking.addAlert(TrajectBewaking.WERKZAAMHEDEN_ALERT);
        } else {
            trajectBewaking.removeAlert(TrajectBewaking.WERKZAAMHEDEN_ALERT);
        }
        if (bewakenStoringen.isChecked()) {
            trajectBewaking.addAlert(TrajectBewaking.STORINGEN_ALERT);
        } else {
            trajectBewaking.removeAlert(TrajectBewaking.STORINGEN_ALERT);
        }
        // Removes any stored delay alert before re-adding it for the current bar value, so only
        // one delay alert is kept.
        if (trajectBewaking.getDelayAlert().isPresent()) {
            trajectBewaking.removeAlert(trajectBewaking.getDelayAlert().get());
        }
        if (bewakenVertraging.isChecked()) {
            // The new delay alert carries the threshold read from the bar at save time, for
            // example progress 7 stores 12 minutes.
            trajectBewaking.addAlert(Alert.createDelayAlert(getSeekbarOverstaptijd(seekBar)));
        }
        traject.setTrajectBewaking(trajectBewaking);
    }

    public void setMediator(TrajectMeldingenPhoneMediatorView mediator) {
        this.mediator = mediator;
    }

    public void setTraject(final Traject traject) {
        this.traject = Preconditions.checkNotNull(traject, "traject is null.");
    }

    /**
     * Fills the switches and the title from the stored alerts, so its state is what
     * populateTrajectBewaking starts from when the user saves.
     */
    public void setTrajectBewaking(TrajectBewaking trajectBewaking) {
        this.trajectBewaking = Preconditions.checkNotNull(trajectBewaking, "trajectBewaking is null.");
        bewakenWerkzaamheden.setChecked(trajectBewaking.getAlert(TrajectBewaking.WERKZAAMHEDEN_ALERT).isPresent());
        bewakenStoringen.setChecked(trajectBewaking.getAlert(TrajectBewaking.STORINGEN_ALERT).isPresent());
        bewakenVertraging.setChecked(trajectBewaking.getDelayAlert().isPresent());
        String outboundSchedule = repeatScheduleFormatter.format(trajectBewaking.getOutboundSchedule());
        StringBuilder stringBuilder = new StringBuilder();
        // A non-empty return schedule produces one combined title: the outbound and return texts
        // each lose their final character, are joined with the "and" string, and end with the
        // return-trip string.
        if (!trajectBewaking.getReturnSchedule().isEmpty()) {
            String returnSchedule = repeatScheduleFormatter.format(trajectBewaking.getReturnSchedule()).toLowerCase();
            stringBuilder.append(outboundSchedule.substring(0, outboundSchedule.length() - 1) + " " + getContext().getString(R.string.and) + " " + returnSchedule.substring(0, returnSchedule.length() - 1) + " " + getContext().getString(R.string.meldingen_traject_retour));
        } else {
            stringBuilder.append(outboundSchedule);

        }
        // Parsed as HTML so any markup in the formatted schedule text renders instead of showing
        // as tags.
        whenTitle.setText(Html.fromHtml(stringBuilder.toString()));
        // Puts the bar back at the stored threshold, for example a 12-minute delay alert gives
        // progress 7 and label "+12". Without a delay alert, the bar keeps whatever position it
        // already had.
        if (trajectBewaking.getDelayAlert().isPresent()) {
            final Alert alert = trajectBewaking.getDelayAlert().get();
            bewakenVertraging.setInfoText("+" + alert.getDelayBeforeDelayNotification());
            seekBar.setProgress(alert.getDelayBeforeDelayNotification() - OVERSTAP_TIJD_OFFSET);
        }
    }

}
