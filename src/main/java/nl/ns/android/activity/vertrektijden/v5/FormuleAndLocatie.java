/*
 * An immutable, serializable pair of a Formule and a Locatie, both set once in the constructor.
 * Serializing it succeeds only if each referenced object is null or serializable itself.
 */
package nl.ns.android.activity.vertrektijden.v5;

import java.io.Serializable;

import nl.ns.android.activity.stations.domein.Formule;
import nl.ns.android.activity.stations.domein.Locatie;

public final class FormuleAndLocatie implements Serializable {
    private static final long serialVersionUID = 3884904575066318033L;
    private final Formule formule;
    private final Locatie locatie;

    public FormuleAndLocatie(Formule formule, Locatie locatie) {
        this.formule = formule;
        this.locatie = locatie;
    }

    public Formule getFormule() {
        return formule;
    }

    public Locatie getLocatie() {
        return locatie;
    }
}
