/*
 * Five states the train radar screen can be in, as enum constants.
 */
package nl.ns.android.activity.trainradar;

public enum TrainRadarState {
    KAART,
    SEARCH,
    FILTER,
    RITINFO,
    RITINFO_KAART
}
