/*
 * Callback that receives the chosen Formule together with its Locatie when a location is selected.
 */
package nl.ns.android.activity.vertrektijden.v5.home;

import nl.ns.android.activity.stations.domein.Formule;
import nl.ns.android.activity.stations.domein.Locatie;

public interface OnLocatieSelectedListener {
    void onLocatieSelected(Formule formule, Locatie locatie);
}
