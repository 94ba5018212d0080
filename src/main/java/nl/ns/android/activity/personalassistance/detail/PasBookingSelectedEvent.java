/*
 * Event value pairing a chosen booking with where it was chosen, either the booking overview or
 * the booking confirmation; both values are set once in the constructor and only read afterwards.
 */
package nl.ns.android.activity.personalassistance.detail;

import nl.ns.android.activity.personalassistance.domain.PersonalAssistanceBooking;

public class PasBookingSelectedEvent {

    private PersonalAssistanceBooking booking;

    private Origin origin;

    public enum Origin {
        BOOKING_OVERVIEW,
        BOOKING_CONFIRMATION
    }

    public PasBookingSelectedEvent(PersonalAssistanceBooking booking, Origin origin) {

        this.booking = booking;
        this.origin = origin;
    }

    public PersonalAssistanceBooking getBooking() {
        return booking;
    }

    public Origin getOrigin() {
        return origin;
    }
}
