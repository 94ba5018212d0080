/*
 * Records a legacy analytics event and then hands a trip, with its notification flag, repeat days
 * and alarms, to the given scheduler. saveMijnReis wraps the request and trip in a new MijnReis
 * when none is passed, and otherwise reuses the given one. updateMijnReis works only on the
 * MijnReis carried by the click event. Both methods write the notification choice onto the travel
 * request before calling the scheduler, so the scheduler sees the user's setting.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5.actions;

import kotlin.Lazy;

import nl.ns.android.activity.mytrips.savedtrips.ReisOpslaanWijzigenActivity;
import nl.ns.android.activity.mytrips.savedtrips.wijzigen.MijnReisHerhaalDagenHelper;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.service.SeintjesEnWekkerScheduler;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public final class SaveMijnReisAction {

    /**
     * Resolved through Koin on the first getValue() call, so the tracker is looked up only when an
     * action actually runs.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    private MijnReis create(TravelRequest travelRequest, Trip trip) {
        MijnReis mijnReis = new MijnReis();
        mijnReis.setTravelRequest(travelRequest);
        mijnReis.setTrip(trip);
        return mijnReis;
    }

    /**
     * Save trip as 'mijnreis', creating a new one when none is given
     */
    public void saveMijnReis(TravelRequest travelRequest,
                             Trip trip,
                             SeintjesEnWekkerScheduler scheduler,
                             MijnReis mijnreis,
                             ReisOpslaanWijzigenActivity.ReisOpslaanClickEvent reisOpslaanClickEvent) {
        analyticsTracker.getValue().trackLegacyEvent("reisadvies", "menu", "opslaan", 1L);
        // When an existing MijnReis is passed, the travelRequest and trip arguments are not used
        // at all.
        MijnReis mijnReisToSave = (mijnreis == null) ? create(travelRequest, trip) : mijnreis;
        mijnReisToSave.travelRequest.setSeintjesEnabled(reisOpslaanClickEvent.sendNotifications());
        // The repeat schedule from the click event is converted onto the MijnReis here, before
        // scheduling.
        MijnReisHerhaalDagenHelper.setRepeatScheduleAsHerhaalDagen(reisOpslaanClickEvent.getRepeatSchedule(), mijnReisToSave);

        // Called last so the scheduler receives the object with the notification flag and repeat
        // days already set.
        scheduler.saveTripNotificationsAndAlarms(mijnReisToSave, reisOpslaanClickEvent.getWekkers());
    }

    public void updateMijnReis(SeintjesEnWekkerScheduler scheduler, ReisOpslaanWijzigenActivity.ReisOpslaanClickEvent reisOpslaanClickEvent) {
        analyticsTracker.getValue().trackLegacyEvent("reisadvies", "menu", "wijzig", 1L);
        reisOpslaanClickEvent.getMijnReis().travelRequest.setSeintjesEnabled(reisOpslaanClickEvent.sendNotifications());
        // Unlike the save path, the repeat schedule is passed to the scheduler as is rather than
        // applied to the MijnReis here.
        scheduler.updateMijnReis(reisOpslaanClickEvent.getMijnReis(), reisOpslaanClickEvent.getWekkers(), reisOpslaanClickEvent.getRepeatSchedule());
    }
}
