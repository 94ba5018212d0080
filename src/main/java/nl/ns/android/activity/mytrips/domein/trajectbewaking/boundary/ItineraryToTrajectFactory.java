/*
 * Turns a backend Itinerary into an app Traject. Station codes are resolved to Station objects
 * through a blocking call on the Koin-provided GetStationByCodeRx, and the itinerary's
 * notifications and schedules become the Traject's TrajectBewaking settings. create is the only
 * public entry point, and each private helper converts one part. Delays arrive in seconds and
 * leave in minutes, the reverse of TrajectToItineraryFactory.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Alert;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AlertType;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.TrajectBewaking;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Itinerary;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Notification;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Schedule;
import nl.ns.lib.locations.Station;
import nl.ns.lib.locations.stations.GetStationByCodeRx;
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation;

import org.koin.java.KoinJavaComponent;

public class ItineraryToTrajectFactory {

    public static Traject create(Itinerary itinerary) {
        // A null via code passes null to the builder instead of doing a station lookup.
        Traject traject = new Traject.Builder()
                .origin(getStationAutoCompleteLocation(itinerary.getFromStationCode()))
                .destination(getStationAutoCompleteLocation(itinerary.getToStationCode()))
                .via(itinerary.getViaStationCode() != null ? getStationAutoCompleteLocation(itinerary.getViaStationCode()) : null)
                .version(itinerary.getVersion())
                .hsl(itinerary.getDisablePremiumTrains())
                .build();

        traject.setBackendId(itinerary.getId());

        traject.setTrajectBewaking(createNotificationSettings(itinerary));
        traject.setSnoozed(itinerary.getSnoozed());
        return traject;
    }

    private static TrajectBewaking createNotificationSettings(Itinerary itinerary) {
        // The alerts of the default settings are cleared so that the alert set holds only what the
        // itinerary lists.
        TrajectBewaking bewaking = TrajectBewaking.createDefault();
        bewaking.clearAlerts();

        // The backend delay is in seconds; the app works in minutes
        for (Notification notification : itinerary.getNotifications()) {
            // The conversion happens in create(Notification). Integer
            // division truncates, so 90 seconds becomes 1 minute.
            bewaking.getAlerts().add(create(notification));
        }

        bewaking.setRepeatSchedule(createSchedule(itinerary.getOutboundSchedule()));
        bewaking.setReturnSchedule(createSchedule(itinerary.getReturnSchedule()));
        // The return trip is on only when a return schedule exists and has at least one entry,
        // which matches createSchedule turning null or empty into an empty RepeatSchedule.
        bewaking.setRetour(itinerary.getReturnSchedule() != null && !itinerary.getReturnSchedule().getEntries().isEmpty());

        return bewaking;
    }

    private static RepeatSchedule createSchedule(Schedule schedule) {

        // A null or empty schedule becomes an empty RepeatSchedule from the no-argument
        // constructor.
        if (schedule == null || schedule.getEntries().isEmpty()) {
            return new RepeatSchedule();
        }

        // The list is used only to take one entry's time range. Entries built by
        // TrajectToItineraryFactory all share one range, but for other input the HashSet iteration
        // order decides which entry is used.
        List<Entry> entryList = new ArrayList<>(schedule.getEntries());

        // Entries are unique per day, so the day set has one element per entry; for example,
        // Monday and Friday entries give {MONDAY, FRIDAY}.
        RepeatSchedule repeatSchedule = new RepeatSchedule(new HashSet<>(
                schedule.getEntries()
                        .stream()
                        .map(Entry::getDay)
                        .collect(Collectors.toList())));

        repeatSchedule.setFromTime(entryList.get(0).getTimeRange().getFrom());
        repeatSchedule.setToTime(entryList.get(0).getTimeRange().getTo());
        return repeatSchedule;
    }

    private static StationAutoCompleteLocation getStationAutoCompleteLocation(String stationCode) {

        // The use case is fetched from Koin on each call, and blockingGet waits for the lookup.
        // create therefore blocks the calling thread once for each station, and a failed lookup is
        // rethrown out of create.
        GetStationByCodeRx getStationByCodeRx = KoinJavaComponent.get(GetStationByCodeRx.class);

        Station station = getStationByCodeRx.invoke(stationCode).blockingGet();

        return new StationAutoCompleteLocation(station);
    }

    private static Alert create(Notification notification) {
        // DELAY uses the same truncating seconds-to-minutes division, so 600 seconds becomes a
        // 10-minute delay alert. A null type makes this switch throw NullPointerException.
        switch (notification.getNotificationType()) {
            case DELAY:
                return Alert.createDelayAlert(notification.getDelayBeforeNotification() / 60);
            case DISRUPTION:
                return Alert.create(AlertType.STORINGEN);
            case PLANNED:
                return Alert.create(AlertType.WERKZAAMHEDEN);
            case ACCESSIBILITY_CHANGE:
                return Alert.create(AlertType.ACCESSIBILITY_CHANGE);
        }
        // Any type not listed in the switch falls back to a disruption alert.
        return Alert.create(AlertType.STORINGEN);
    }

}
