package nl.ns.android.activity.reisplanner.commonv5.cards.stops;

/**
 * Flag that can be sent, to give information about first time selection of a stop
 */
public final class FirstTimeStopSelectedEvent {}
