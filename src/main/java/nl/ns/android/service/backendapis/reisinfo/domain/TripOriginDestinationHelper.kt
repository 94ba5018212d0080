/*
 * Looks up notes on a trip origin or destination. Both helpers return null when notes is null or
 * nothing matches.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

fun getFirstNoteWithKey(tripOriginDestination: TripOriginDestination, key: String): Note? =
    tripOriginDestination.notes?.firstOrNull { it.key == key }

fun getFirstPresentationRequiredNote(tripOriginDestination: TripOriginDestination): Note? =
    tripOriginDestination.notes?.firstOrNull { it.isPresentationRequired }
