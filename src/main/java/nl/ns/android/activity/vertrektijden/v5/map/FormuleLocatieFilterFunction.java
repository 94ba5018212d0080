/*
 * Predicate over a Formule and its Locatie that returns a boolean filter decision.
 */
package nl.ns.android.activity.vertrektijden.v5.map;

import nl.ns.android.activity.stations.domein.Formule;
import nl.ns.android.activity.stations.domein.Locatie;

public interface FormuleLocatieFilterFunction {
    boolean filter(Formule formule, Locatie locatie);
}
