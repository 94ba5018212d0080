/*
 * Empty marker event with no fields; its type alone signals a zoom click.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf.event;

public final class OnZoomClickedEvent {
}
