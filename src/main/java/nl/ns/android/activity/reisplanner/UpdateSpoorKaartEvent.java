/*
 * Event pairing a ReisMogelijkheid with a ReisVraag so a track map can be updated. Both are set
 * once in the constructor and exposed through plain getters.
 */
package nl.ns.android.activity.reisplanner;

import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.ReisVraag;

public class UpdateSpoorKaartEvent {

    private final ReisMogelijkheid reismogelijkheid;
    private final ReisVraag reisvraag;

    public UpdateSpoorKaartEvent(ReisMogelijkheid reismogelijkheid, ReisVraag reisvraag) {
        this.reismogelijkheid = reismogelijkheid;
        this.reisvraag = reisvraag;
    }

    public ReisMogelijkheid getReismogelijkheid() {
        return reismogelijkheid;
    }

    public ReisVraag getReisvraag() {
        return reisvraag;
    }
}
