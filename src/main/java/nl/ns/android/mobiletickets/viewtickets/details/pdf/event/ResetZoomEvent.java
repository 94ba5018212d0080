/*
 * Empty marker event with no fields; its type alone requests a zoom reset.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf.event;

public final class ResetZoomEvent {
}
