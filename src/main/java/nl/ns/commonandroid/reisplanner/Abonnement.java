/*
 * Immutable serializable pair of an integer korting and a validity flag, both fixed at
 * construction because no setters exist.
 */
package nl.ns.commonandroid.reisplanner;

import java.io.Serializable;

public class Abonnement implements Serializable {

    private int korting;
    private boolean valid;

    public Abonnement(final int korting, final boolean valid) {
        this.korting = korting;
        this.valid = valid;
    }

    public int getKorting() {
        return this.korting;
    }

    public boolean isValid() {
        return this.valid;
    }

}
