package nl.ns.android.commonandroid.models

/**
 * A place a travel request can start, pass or end at; stored with its class name by
 * LocationGsonAdapter, so subclasses keep their names. Coordinates come from the component's
 * legacy Location, so these models go wherever that one is taken.
 */
abstract class Location : nl.ns.component.legacy.commonandroid.stations.models.Location()
