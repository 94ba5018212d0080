/*
 * Orders a mixed list of news items and disruptions: every Nieuws comes before every Verstoring,
 * and among disruptions STORING sorts before WERKZAAMHEID, with storingen ordered by meldtijd.
 */
package nl.ns.commonandroid.verstoring;

import java.util.Comparator;

import nl.ns.commonandroid.storingen.Nieuws;
import nl.ns.commonandroid.verstoring.domein.Type;
import nl.ns.commonandroid.verstoring.domein.Verstoring;

public class VerstoringComparator implements Comparator {

    @Override
    public int compare(Object o, Object o1) {
        if (o instanceof Nieuws && o1 instanceof Nieuws) {
            return 0;
        }
        if (o instanceof Nieuws && o1 instanceof Verstoring) {
            return -1;
        }
        if (o instanceof Verstoring && o1 instanceof Nieuws) {
            return 1;
        }
        // Reached only when neither argument is Nieuws, so both must be Verstoring here or the
        // cast throws ClassCastException.
        final Verstoring v1 = (Verstoring) o;
        final Verstoring v2 = (Verstoring) o1;
        if (v1.getType() == Type.STORING && v2.getType() == Type.WERKZAAMHEID) {
            return -1;
        }
        if (v1.getType() == Type.WERKZAAMHEID && v2.getType() == Type.STORING) {
            return 1;
        }
        // The earlier meldtijd sorts first; every other pairing, including EVENEMENT or two
        // werkzaamheden, compares equal.
        if (v1.getType() == Type.STORING && v2.getType() == Type.STORING) {
            return v1.getMeldtijd().compareTo(v2.getMeldtijd());
        }
        return 0;
    }
}
