/*
 * Builds a backend Itinerary from an app Traject, the reverse of ItineraryToTrajectFactory.
 * Station locations become station codes, the outbound and return RepeatSchedules become Schedules
 * of per-day entries, and alerts become Notifications with delays scaled from minutes to seconds.
 * Schedules and notifications are set only when the Traject has TrajectBewaking settings. The
 * premium-train flag and the INTERVAL type are always set.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.boundary;

import java.util.Optional;

import java.util.HashSet;
import java.util.Set;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Alert;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.TrajectBewaking;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Itinerary;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Notification;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.NotificationType;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Schedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.TimeRange;
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation;

public class TrajectToItineraryFactory {

    public static Itinerary create(Traject traject) {
        Itinerary itinerary = new Itinerary();
        itinerary.setVersion(traject.getVersion().getVersion());
        itinerary.setClientUpdateTimestamp(traject.getClientUpdateTimestamp());
        // The backend id and the via code are copied only when present; otherwise their setters
        // are not called.
        if(traject.getBackendId().isPresent()) {
            itinerary.setId(traject.getBackendId().get());
        }
        itinerary.setFromStationCode(traject.getOrigin().getStationCodeValue());
        itinerary.setToStationCode(traject.getDestination().getStationCodeValue());
        if(traject.getVia().isPresent()) {
            itinerary.setViaStationCode(traject.getVia().get().getStationCodeValue());
        }
        // Without monitoring settings, no schedules or notifications are set on the itinerary.
        if(traject.getTrajectBewaking().isPresent()) {
            TrajectBewaking bewaking = traject.getTrajectBewaking().get();

            RepeatSchedule outboundSchedule = bewaking.getOutboundSchedule();
            Schedule itinerarySchedule = new Schedule();
            // Every repeat day gets the same from/to pair, so two repeat days give two entries
            // with identical TimeRange values.
            for(Entry.Day day : outboundSchedule.getRepeatDays()) {
                itinerarySchedule.add(new Entry(day, new TimeRange(outboundSchedule.getFromTime(), outboundSchedule.getToTime())));
            }
            itinerary.setOutboundSchedule(itinerarySchedule);

            RepeatSchedule returnSchedule = bewaking.getReturnSchedule();
            // The return schedule is set even when it has no days, and the reverse factory reads
            // an empty return schedule as no return trip.
            Schedule itineraryReturnSchedule = new Schedule();
            for(Entry.Day day : returnSchedule.getRepeatDays()) {
                itineraryReturnSchedule.add(new Entry(day, new TimeRange(returnSchedule.getFromTime(), returnSchedule.getToTime())));
            }
            itinerary.setReturnSchedule(itineraryReturnSchedule);

            Set<Alert> alerts = bewaking.getAlerts();
            // Notification has no equals, so this set keeps every converted alert, even two of the
            // same type.
            HashSet<Notification> notifications = new HashSet<>(alerts.size());
            for (Alert alert : alerts) {
                Optional<Notification> notification = createNotification(alert);
                if (notification.isPresent()) {
                    Notification n = notification.get();
                    // Every notification is scaled. Non-DELAY ones have a delay of 0 and stay 0,
                    // while a 5-minute DELAY becomes 300 seconds.
                    n.setDelayBeforeNotification(n.getDelayBeforeNotification() * 60);
                    notifications.add(n);
                }

            }
            itinerary.setNotifications(notifications);
        }

        itinerary.setDisablePremiumTrains(traject.isHsl());
        itinerary.setType(Itinerary.Type.INTERVAL);
        return itinerary;
    }

    /**
     * DELAY carries its minutes, which create then multiplies by 60. Alert types not listed return
     * empty and are left out of the notifications, and a null type makes the switch throw
     * NullPointerException.
     */
    private static Optional<Notification> createNotification(Alert alert) {
        switch (alert.getType()) {
            case STORINGEN:
                return Optional.of(new Notification(NotificationType.DISRUPTION));
            case WERKZAAMHEDEN:
                return Optional.of(new Notification(NotificationType.PLANNED));
            case DELAY:
                Notification notification = new Notification(NotificationType.DELAY);
                notification.setDelayBeforeNotification(alert.getDelayBeforeDelayNotification());
                return Optional.of(notification);
            case ACCESSIBILITY_CHANGE:
                return Optional.of(new Notification(NotificationType.ACCESSIBILITY_CHANGE));
        }

        return Optional.empty();
    }
}
