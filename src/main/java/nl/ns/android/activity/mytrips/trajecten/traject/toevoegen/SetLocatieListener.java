/*
 * Receives the van and naar station selections; the implementing activity stores them and
 * reapplies them on resume.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.toevoegen;

import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter;

interface SetLocatieListener {
    void setNaar(StationAutoCompleteAdapter naarLocatie);

    void setVan(StationAutoCompleteAdapter vanLocatie);
}
