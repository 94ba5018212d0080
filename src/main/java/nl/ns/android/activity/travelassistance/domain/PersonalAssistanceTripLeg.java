/*
 * Holds one leg of a personal-assistance trip: train number and direction, operator and category,
 * reachability and cancellation, booking info for departure and arrival, a taxi meeting point and
 * the ordered stops. It is filled once through the full constructor and then only read through
 * getters, as no setters exist. getFirstTripStop and getLastTripStop take the two ends of the stop
 * list.
 */
package nl.ns.android.activity.travelassistance.domain;

import hirondelle.date4j.DateTime;

import java.util.List;

public class PersonalAssistanceTripLeg {

    /**
     * Leaves every reference field null and both flags false.
     */
    public PersonalAssistanceTripLeg() {
    }

    private String tripNumber;
    private String direction;
    private String operatorName;
    private String categoryName;
    private String taxiMeetingPoint;
    private TripLegType tripLegType;
    private boolean reachable;
    private boolean isCancelled;
    /**
     * Neither constructor assigns this field, the other assistance fields or the actual time and
     * track fields below, so their getters return null unless something outside these constructors
     * fills them.
     */
    private String departureAssistanceDetails;
    private String departureAssistanceType;
    private String arrivalAssistanceDetails;
    private String arrivalAssistanceType;
    private TravelAssistanceServiceBookingInfo bookingInfoDeparture;
    private TravelAssistanceServiceBookingInfo bookingInfoArrival;
    private List<PersonalAssistanceTripStop> tripStops;
    private String actualArrivalTrack;
    private DateTime actualArrivalTime;
    private DateTime actualDepartureTime;
    private String actualDepartureTrack;

    /**
     * The stop list is stored as passed, not copied, so later changes made by the caller show
     * through getTripStops.
     */
    public PersonalAssistanceTripLeg(String tripNumber,
                                     String direction,
                                     List<PersonalAssistanceTripStop> tripStop,
                                     TravelAssistanceServiceBookingInfo bookingInfoDeparture,
                                     TravelAssistanceServiceBookingInfo bookingInfoArrival,
                                     String categoryName,
                                     String operatorName,
                                     Boolean reachable,
                                     Boolean isCancelled,
                                     String taxiMeetingPoint,
                                     TripLegType tripLegType) {
        this.tripNumber = tripNumber;
        this.direction = direction;
        this.tripStops = tripStop;
        this.bookingInfoDeparture = bookingInfoDeparture;
        this.bookingInfoArrival = bookingInfoArrival;
        this.categoryName = categoryName;
        this.operatorName = operatorName;
        // reachable and isCancelled arrive as boxed Booleans and are unboxed here, so passing null
        // throws NullPointerException.
        this.reachable = reachable;
        this.isCancelled = isCancelled;
        this.taxiMeetingPoint = taxiMeetingPoint;
        this.tripLegType = tripLegType;
    }

    public String getTripNumber() {
        return tripNumber;
    }

    public String getDirection() {
        return direction;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public TripLegType getTripLegType() {
        return tripLegType;
    }

    public List<PersonalAssistanceTripStop> getTripStops() {
        return tripStops;
    }

    public PersonalAssistanceTripStop getFirstTripStop() {
        // Guards only a null list; an empty list is not checked and get(0) throws
        // IndexOutOfBoundsException.
        if (tripStops == null) {
            return null;
        }

        return tripStops.get(0);
    }

    public PersonalAssistanceTripStop getLastTripStop() {
        if (tripStops == null) {
            return null;
        }

        // Same rule as getFirstTripStop; for a one-stop list the first and last stop are the same
        // object.
        return tripStops.get(tripStops.size() - 1);
    }

    public String getTaxiMeetingPoint() {
        return taxiMeetingPoint;
    }

    public boolean isReachable() {
        return reachable;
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

    /**
     * False for a leg made with the no-arg constructor.
     */
    public boolean isCancelled() {
        return isCancelled;
    }
}
