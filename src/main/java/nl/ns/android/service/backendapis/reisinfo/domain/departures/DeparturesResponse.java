/*
 * Specialises Representation for a Departures payload, adding only a serialization version id.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.departures;

import nl.ns.commonandroid.domain.generic.Representation;

public final class DeparturesResponse extends Representation<Departures> {

    private static final long serialVersionUID = -6675433992664356394L;

}
