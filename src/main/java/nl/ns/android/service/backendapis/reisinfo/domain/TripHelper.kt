/*
 * Returns the first note with the given key across all legs in order, or null.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

fun getFirstNoteWithKey(trip: Trip, key: String): Note? =
    trip.legs?.flatMap { it.notes }?.firstOrNull { it.key == key }
