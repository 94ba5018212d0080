/*
 * Screen for saving a new trip or changing a saved one: it sets whether notifications are on, how
 * many minutes before departure the alarm goes, and the repeat days. onCreate finds and wires the
 * views, and the first onResume fills them from the trip through update. The OK button reads the
 * views into a ReisOpslaanClickEvent, posts it as a sticky EventBus event and closes the screen. A
 * null trip means a new save with default settings.
 */
package nl.ns.android.activity.mytrips.savedtrips;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.itineraries.traject.notificaties.RepeatScheduleDayPicker;
import nl.ns.android.activity.mytrips.savedtrips.wijzigen.MijnReisHerhaalDagenHelper;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.seintjes.Wekker;
import nl.ns.android.ui.components.SwitchBar;
import nl.ns.component.common.legacy.baseactivity.BaseActivity;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

public class ReisOpslaanWijzigenActivity extends BaseActivity {

    /**
     * Default alarm offset in minutes, used for new trips and for trips with notifications on but
     * no stored alarm.
     */
    public static final int DEFAULT_DELAY_BEFORE_NOTICATION = 10;

    public static final String INTENT_HEEFT_OVERSTAPPEN = "nl.ns.android.activity.heeftOverstappen";

    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    /**
     * True when an existing trip is being changed; copied into the posted event.
     */
    private boolean update;
    private boolean stateInitialized;

    public static final String INTENT_MIJNREIS = "nl.ns.android.activity.mijnReis";
    @IntentExtra(name = INTENT_MIJNREIS)
    private MijnReis mijnReis;
    @IntentExtra(name = INTENT_HEEFT_OVERSTAPPEN)
    private RepeatScheduleDayPicker repeatSchedulePicker;

    private WekkerConfigurationView wekkerConfiguration;
    private SwitchBar notifications;

    /**
     * With the switch on this returns one ALL_WEKKERS alarm at the picker's minutes, e.g. picker
     * 15 gives one alarm 15 minutes before. With it off it returns null, which the event
     * constructor turns into an empty list.
     */
    private List<Wekker> getWekkers() {
        if (notifications.isChecked()) {
            Wekker wekker = Wekker.create(Wekker.Type.ALL_WEKKERS, wekkerConfiguration.getMinutes());
            ArrayList<Wekker> list = new ArrayList<>();
            list.add(wekker);
            return list;
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reisopslaan_wijzigen);
        setHomeAsUpEnabled();
        setTitle(nl.ns.component.common.legacy.ui.R.string.reis_opslaan);

        SuperAndroidQuery findById = new SuperAndroidQuery(this);

        wekkerConfiguration = findById.id(R.id.wekker_configuration).getView(WekkerConfigurationView.class);
        notifications = findById.id(R.id.notifications).getView(SwitchBar.class);
        // Sets the switch bar's details text to 16sp.
        notifications.getDetails().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        repeatSchedulePicker = findById.id(R.id.repeatSchedulePicker).getView(RepeatScheduleDayPicker.class);

        // Clicking anywhere on the bar toggles the switch, not only the switch itself.
        findById.id(R.id.notifications).clicked(view -> notifications.setChecked(!notifications.isChecked()));

        findById.id(R.id.buttonOk).clicked(view -> {
            // The event takes the repeat days, alarm and switch state as they are at the moment of
            // the click.
            ReisOpslaanClickEvent event = new ReisOpslaanClickEvent(repeatSchedulePicker.getRepeatSchedule(), getWekkers(), update, notifications.isChecked());
            if (mijnReis != null) {
                // Stores the switch state on the trip's travel request before the trip is attached
                // to the event; a new save has no trip, so this step is skipped.
                mijnReis.getTravelRequest().setSeintjesEnabled(notifications.isChecked());
            }
            event.setMijnReis(mijnReis);
            // Posted sticky so that a subscriber which registers after this activity finishes
            // still receives the event.
            EventBus.getDefault().postSticky(event);
            analyticsTracker.getValue().trackSelectContent("button", "journey_detail_save_ok");
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume only, so later resumes keep the user's edits; a
        // null trip means a new save rather than an update.
        if (!stateInitialized) {
            stateInitialized = true;
            update(mijnReis, mijnReis != null);
        }
    }

    /**
     * isUpdate true requires a non-null trip. Trace: notifications on with a first alarm of 20
     * minutes sets the picker to 20; on with no alarms gives 10; off turns the switch off and
     * keeps 10. For a new save the switch is turned on, the delay is 10 and the repeat picker is
     * left as laid out.
     */
    protected final void update(MijnReis mijnReis, boolean isUpdate) {
        update = isUpdate;
        this.mijnReis = mijnReis;

        int delayBeforeNotification = DEFAULT_DELAY_BEFORE_NOTICATION;
        if (isUpdate) {
            if (mijnReis.travelRequest.isSeintjesEnabled()) {
                notifications.setChecked(true);

                if (!mijnReis.seintjesEnWekkers.getWekkers().isEmpty()) {
                    delayBeforeNotification = mijnReis.seintjesEnWekkers.getWekkers().get(0).getMinutesBefore();
                }
            } else {
                notifications.setChecked(false);
            }

            // Repeat days are loaded only for an existing trip.
            RepeatSchedule herhaalDagen = MijnReisHerhaalDagenHelper.herhaalDagenToRepeatSchedule(mijnReis);
            repeatSchedulePicker.setRepeatSchedule(herhaalDagen);
        } else {
            notifications.setChecked(true);
        }
        wekkerConfiguration.update(delayBeforeNotification);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    public static final class ReisOpslaanClickEvent {

        private MijnReis mijnReis;
        /**
         * Always non-null; the constructor fills it with the given alarms.
         */
        private final List<Wekker> wekkers = new ArrayList<>();
        private final RepeatSchedule repeatSchedule;
        private final boolean update;
        private final boolean sendNotifications;

        /**
         * A null alarm list leaves wekkers empty; a non-null one is copied, so later changes to
         * the caller's list do not reach the event.
         */
        ReisOpslaanClickEvent(RepeatSchedule repeatSchedule, List<Wekker> wekkers, boolean update, boolean sendNotifications) {
            this.repeatSchedule = repeatSchedule;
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

        /**
         * Set after construction and may be null for a new save.
         */
        public void setMijnReis(MijnReis mijnReis) {
            this.mijnReis = mijnReis;
        }
    }
}
