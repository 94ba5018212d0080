/*
 * Serializable holder of a single stations string, exposed read-only.
 */
package nl.ns.commonandroid.domain.generic;

import java.io.Serializable;

public class ResourceStatus implements Serializable {

    private String stations;

    public String getStations() {
        return stations;
    }

}
