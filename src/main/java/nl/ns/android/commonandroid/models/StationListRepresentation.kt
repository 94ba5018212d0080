/*
 * Wraps a list of stations as a Representation of that same list.
 */
package nl.ns.android.commonandroid.models

import nl.ns.lib.data_common.api.Representation

class StationListRepresentation(val stations: List<Station>) : Representation<List<Station>>(stations)
