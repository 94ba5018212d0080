/*
 * Wraps a list of Verstoring as a Representation payload; getVerstoringen returns that payload
 * under a domain name.
 */
package nl.ns.commonandroid.verstoring;

import java.util.List;

import nl.ns.commonandroid.domain.generic.Representation;
import nl.ns.commonandroid.verstoring.domein.Verstoring;

public class VerstoringResponse extends Representation<List<Verstoring>> {

    public List<Verstoring> getVerstoringen() {
        return getPayload();
    }
}
