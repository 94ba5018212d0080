/*
 * Field-less event that makes the phone mediator set via as the position and open the travel
 * options activity.
 */
package nl.ns.android.travelplanner.ui.planner;

public final class OpenExtraTravelOptionsEvent {
}
