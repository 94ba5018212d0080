/*
 * Field-less marker event, posted sticky when an animation ends and later removed from the bus.
 */
package nl.ns.android.travelplanner.ui.pas;

public class PasSelectedEvent {
}
