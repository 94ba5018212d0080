/*
 * Empty final event class with no state; only its type distinguishes it.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5.listeners;

public final class SaveTripEvent {
}
