/*
 * Event with no data, posted sticky by PasDeleteBookingModal on cancel and after a successful
 * delete.
 */
package nl.ns.android.activity.personalassistance.detail;

class PasDeleteBookingHideEvent {

}
