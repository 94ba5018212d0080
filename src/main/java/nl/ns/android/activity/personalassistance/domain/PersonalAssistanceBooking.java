/*
 * Read-only model of one personal-assistance booking: its stations, times, meeting point, ids,
 * cancel flags, support tools and its ordered trip legs. There are no setters, so values reach the
 * fields from outside these getters. Besides the getters it answers three questions: whether the
 * booking departs in the future, whether it has a meeting point, and whether a given leg is its
 * first or last one.
 */
package nl.ns.android.activity.personalassistance.domain;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.TimeZone;

import nl.ns.lib.authentication.domain.model.features.SupportTool;

public class PersonalAssistanceBooking {

    private String arrivalStation;

    private String departureStation;

    private DateTime arrivalDateTime;

    private DateTime departureDateTime;

    private String meetingPoint;

    private Integer bookingId;

    private Integer bookingNumber;

    private boolean cancellable;

    private boolean cancelled;

    private List<SupportTool> supportTools;

    private List<PersonalAssistanceTripLeg> tripLegs;

    public DateTime getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public Integer getBookingId() {
        return bookingId;
    }

    public Integer getBookingNumber() {
        return bookingNumber;
    }

    public DateTime getDepartureDateTime() {
        return departureDateTime;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public String getMeetingPoint() {
        return meetingPoint;
    }

    public List<SupportTool> getSupportTools() {
        return supportTools;
    }

    public List<PersonalAssistanceTripLeg> getTripLegs() {
        return tripLegs;
    }

    /**
     * The answer comes from the first trip leg's departure booking info, not from the meetingPoint
     * field. It is true only when that leg exists, has departure info and that info says
     * assistance is needed; a null or empty leg list gives false.
     */
    public boolean hasMeetingpoint() {
        if (tripLegs != null && !tripLegs.isEmpty()) {
            PersonalAssistanceTripLeg firstTripleg = tripLegs.get(0);
            return firstTripleg.getBookingInfoDeparture() != null && firstTripleg.getBookingInfoDeparture().getNeedAssistance();
        }
        return false;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Compares with equals, which PersonalAssistanceTripLeg does not override, so only the same
     * instance as the first element matches. For a non-null argument, tripLegs must be non-null
     * and non-empty.
     */
    public boolean isFirstTripLeg(PersonalAssistanceTripLeg tripleg) {
        if (tripleg == null) {
            return false;
        }
        return tripLegs.get(0).equals(tripleg);
    }

    /**
     * Checked in the device's default time zone. A booking without a departure time counts as not
     * in the future, so sorting puts it in the past section.
     */
    public boolean isInFuture() {
        if (departureDateTime == null) {
            return false;
        }

        return departureDateTime.isInTheFuture(TimeZone.getDefault());
    }

    /**
     * Follows the same identity rule as isFirstTripLeg, but checks the final element; with a
     * single leg, that leg is both first and last.
     */
    public boolean isLastTripLeg(PersonalAssistanceTripLeg tripleg) {
        if (tripleg == null) {
            return false;
        }
        return tripLegs.get(tripLegs.size() - 1).equals(tripleg);
    }

}
