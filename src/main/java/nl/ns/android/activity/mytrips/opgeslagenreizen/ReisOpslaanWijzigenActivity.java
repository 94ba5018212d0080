/*
 * Lets the user set the repeat days and notifications for a new or existing saved trip. The trip
 * comes in through the INTENT_MIJNREIS extra. On the first onResume, update fills the controls,
 * using the stored settings when a trip was passed and defaults otherwise. Saving builds a
 * ReisOpslaanClickEvent from the day picker, the notification switch and the chosen minutes. It
 * posts the event as sticky on the default EventBus and closes the activity.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.ns.android.activity.AbstractFragmentActivity;
import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.opgeslagenreizen.wijzigen.MijnReisHerhaalDagenHelper;
import nl.ns.android.activity.mytrips.trajecten.traject.notificaties.RepeatScheduleDayPicker;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.seintjes.Wekker;
import nl.ns.android.ui.components.SwitchBar;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * Activiteit die herhalen en notificaties instellingen die trajectbewaking ondersteunt laat zien.
 * De <code>Reis</code> wordt doorgegeven via <code>ReisOpslaanWijzigenActivity.INTENT_MIJNREIS</code>
 */
public class ReisOpslaanWijzigenActivity extends AbstractFragmentActivity {

    /**
     * De standaard tijd die vooraf gaat aan de notificatie (10 minuten).
     */
    public static final int DEFAULT_DELAY_BEFORE_NOTICATION = 10;
    /**
     * Intent extra key under which the trip to edit is passed; without it the screen opens for a
     * new trip.
     */
    public static final String INTENT_MIJNREIS = "nl.ns.android.activity.mijnReis";
    public static final String INTENT_HEEFT_OVERSTAPPEN = "nl.ns.android.activity.heeftOverstappen";

    @IntentExtra(name = ReisOpslaanWijzigenActivity.INTENT_MIJNREIS)
    private MijnReis mijnReis;
    private WekkerConfigurationView wekkerConfiguration;
    @IntentExtra(name = ReisOpslaanWijzigenActivity.INTENT_HEEFT_OVERSTAPPEN)
    private RepeatScheduleDayPicker repeatSchedulePicker;
    private SwitchBar notifictions;
    /**
     * True when a trip was passed in; copied into the event so subscribers can tell an edit from a
     * new save.
     */
    private boolean update;
    /**
     * Not saved with instance state, so a recreated activity runs the initial fill again.
     */
    private boolean stateInitialized;

    /**
     * A tap anywhere on the switch bar flips its state.
     */
    private void toggleNotifications(View view) {
        notifictions.setChecked(!notifictions.isChecked());
    }

    /**
     * When notifications are on, returns a single ALL_WEKKERS wekker with the configured minutes,
     * for example one entry with 10 minutes by default. Otherwise returns null, which the event
     * turns into an empty list.
     */
    private List<Wekker> getWekkers() {

        if (notifictions.isChecked()) {
            Wekker wekker = Wekker.create(Wekker.Type.ALL_WEKKERS, wekkerConfiguration.getMinutes());
            ArrayList<Wekker> wekkers = new ArrayList<>();
            wekkers.add(wekker);
            return wekkers;
        }

        return null;
    }

    private void onSaveClicked(View view) {
        ReisOpslaanClickEvent event = new ReisOpslaanClickEvent(repeatSchedulePicker.getRepeatSchedule(), getWekkers(), update, notifictions.isChecked());

        if (mijnReis != null) {
            // Changes the travel request of the passed trip itself, before the event carrying that
            // trip is posted.
            mijnReis.getTravelRequest().setSeintjesEnabled(notifictions.isChecked());
        }

        event.setMijnReis(mijnReis);
        // Sticky, so a subscriber that registers after this activity finishes still receives the
        // last event.
        EventBus.getDefault().postSticky(event);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reisopslaan_wijzigen);

        setHomeAsUpEnabled();
        setTitle(R.string.reis_opslaan);

        SuperAndroidQuery query = new SuperAndroidQuery(this);

        wekkerConfiguration = query.id(R.id.wekker_configuration).getView(WekkerConfigurationView.class);

        notifictions = query.id(R.id.notifications).getView(SwitchBar.class);
        notifictions.getDetails().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        notifictions.getDetails().setTextColor(ContextCompat.getColor(this, R.color.ns_new_blue));
        notifictions.getDetails().setTypeface(PrivateFonts.NsMedium.getTypeFace(this));

        repeatSchedulePicker = query.id(R.id.repeatSchedulePicker).getView(RepeatScheduleDayPicker.class);

        query.id(R.id.notifications).clicked((v) -> toggleNotifications(v));
        query.id(R.id.buttonOk).clicked((v) -> onSaveClicked(v));
    }

    /**
     * Event welke tof een (nieuwe) reis moet worden opgeslaan of een bestaande reis bewerkt moet worden.
     */
    public static final class ReisOpslaanClickEvent {
        private final RepeatSchedule repeatSchedule;
        /**
         * Owned by the event and filled with the elements of the given list, so it is never null.
         */
        private final List<Wekker> wekkers = new ArrayList<>();
        private MijnReis mijnReis;
        private final boolean update;
        private final boolean sendNotifications;

        /**
         * @param scheduledDagen Dagen dat het schedule moet herhalen
         * @param wekkers        Lijst van wekkers
         * @param update         TRUE als de opgeslagen reis wordt aangepast.
         * @param sendNotifications Geeft aan of er notificaties worden verzonden (true) of niet (false) voor deze reis
         */
        ReisOpslaanClickEvent(RepeatSchedule scheduledDagen, List<Wekker> wekkers, boolean update, boolean sendNotifications) {
            this.repeatSchedule = scheduledDagen;
            this.update = update;
            this.sendNotifications = sendNotifications;
            if (wekkers != null) {
                this.wekkers.clear();
                this.wekkers.addAll(wekkers);
            }
        }

        public MijnReis getMijnReis() {
            return mijnReis;
        }

        public RepeatSchedule getRepeatSchedule() {
            return repeatSchedule;
        }


        public List<Wekker> getWekkers() {
            return wekkers;
        }

        public boolean isUpdate() {
            return update;
        }

        public boolean sendNotifications() {
            return sendNotifications;
        }

        public void setMijnReis(final MijnReis mijnReis) {
            this.mijnReis = mijnReis;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume only, so later resumes keep the edits not yet saved.
        if (!stateInitialized) {
            stateInitialized = true;
            // Passing a non-null trip selects edit mode. With no trip the defaults for a new save
            // are used.
            update(mijnReis, mijnReis != null);
        }
    }

    @SuppressWarnings("unused")
    protected final void update(MijnReis mijnReis, boolean update) {
        this.update = update;
        this.mijnReis = mijnReis;

        // Stays at 10 unless an edited trip has notifications enabled and at least one stored
        // wekker.
        int minutesBeforeDefaultSeintjeDelay = DEFAULT_DELAY_BEFORE_NOTICATION;

        if (update) {
            if (mijnReis.travelRequest.isSeintjesEnabled()) {
                notifictions.setChecked(true);
                if (!mijnReis.seintjesEnWekkers.getWekkers().isEmpty()) {
                    // Only the first stored wekker counts; for example, a stored 15 minutes shows
                    // 15 in the configuration view.
                    minutesBeforeDefaultSeintjeDelay = mijnReis.seintjesEnWekkers.getWekkers().get(0).getMinutesBefore();
                }
            } else {
                notifictions.setChecked(false);
            }
            repeatSchedulePicker.setRepeatSchedule(MijnReisHerhaalDagenHelper.herhaalDagenToRepeatSchedule(mijnReis));

        } else {
            // A new trip starts with notifications on and the default delay.
            notifictions.setChecked(true);
        }

        wekkerConfiguration.update(minutesBeforeDefaultSeintjeDelay);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the menu has no entries.
        return true;
    }
}
