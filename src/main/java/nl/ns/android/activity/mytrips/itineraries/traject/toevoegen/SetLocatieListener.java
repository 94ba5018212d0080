/*
 * A package-private callback interface with two methods; each receives a
 * StationAutoCompleteAdapter and leaves handling to the implementer.
 */
package nl.ns.android.activity.mytrips.itineraries.traject.toevoegen;

import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;

interface SetLocatieListener {
    void setNaar(StationAutoCompleteAdapter station);

    void setVan(StationAutoCompleteAdapter station);
}
