/*
 * Read-only model of one leg of a booked trip. For each end it holds the actual time and track,
 * the assistance type and details, and the booking info. It also holds the train's category,
 * operator, direction and number, the cancellation and reachability flags, and the ordered stops
 * the leg calls at. Fields are exposed only through getters. Two helpers pick the leg's first and
 * last stop.
 */
package nl.ns.android.activity.personalassistance.domain;

import hirondelle.date4j.DateTime;

import java.util.List;

import nl.ns.android.service.backendapis.reisinfo.domain.TravelAssistanceServiceBookingInfo;

public class PersonalAssistanceTripLeg {

    private DateTime actualArrivalTime;

    private String actualArrivalTrack;

    private DateTime actualDepartureTime;

    private String actualDepartureTrack;

    private String arrivalAssistanceDetails;

    private String arrivalAssistanceType;

    private TravelAssistanceServiceBookingInfo bookingInfoArrival;

    /**
     * PersonalAssistanceBooking.hasMeetingpoint reads this on the first leg; when it is null
     * there, that method reports no meeting point.
     */
    private TravelAssistanceServiceBookingInfo bookingInfoDeparture;

    private String categoryName;

    private String departureAssistanceDetails;

    private String departureAssistanceType;

    private String direction;

    private boolean isCancelled;

    private String operatorName;

    private boolean reachable;

    private TripLegType tripLegType;

    private String tripNumber;

    /**
     * Stops in order: the helpers below treat element zero as the start and the final element as
     * the end.
     */
    private List<PersonalAssitanceTripStop> tripStops;

    public DateTime getActualArrivalTime() {
        return actualArrivalTime;
    }

    public String getActualArrivalTrack() {
        return actualArrivalTrack;
    }

    public DateTime getActualDepartureTime() {
        return actualDepartureTime;
    }

    public String getActualDepartureTrack() {
        return actualDepartureTrack;
    }

    public String getArrivalAssistanceDetails() {
        return arrivalAssistanceDetails;
    }

    public String getArrivalAssistanceType() {
        return arrivalAssistanceType;
    }

    public TravelAssistanceServiceBookingInfo getBookingInfoArrival() {
        return bookingInfoArrival;
    }

    public TravelAssistanceServiceBookingInfo getBookingInfoDeparture() {
        return bookingInfoDeparture;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDepartureAssistanceDetails() {
        return departureAssistanceDetails;
    }

    public String getDepartureAssistanceType() {
        return departureAssistanceType;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Returns null only when the list itself is null. A non-null list must hold at least one stop,
     * because get(0) on an empty list throws IndexOutOfBoundsException.
     */
    public PersonalAssitanceTripStop getFirstTripStop() {
        if (tripStops == null) {
            return null;
        }
        return tripStops.get(0);
    }

    /**
     * Uses the same null rule as getFirstTripStop; with a single stop, the first and last stop are
     * the same object.
     */
    public PersonalAssitanceTripStop getLastTripStop() {
        if (tripStops == null) {
            return null;
        }
        return tripStops.get(tripStops.size() - 1);
    }

    public String getOperatorName() {
        return operatorName;
    }

    public TripLegType getTripLegType() {
        return tripLegType;
    }

    public String getTripNumber() {
        return tripNumber;
    }

    public List<PersonalAssitanceTripStop> getTripStops() {
        return tripStops;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public boolean isReachable() {
        return reachable;
    }
}
