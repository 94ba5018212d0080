/*
 * Fieldless marker type; its class alone carries the signal.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.events;

public final class TrajectMeldingenInstellenFailedEvent {}
