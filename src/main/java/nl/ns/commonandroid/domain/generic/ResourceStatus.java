package nl.ns.commonandroid.domain.generic;

/**
 * Read-only holder for a stations status string; it is only set by deserialization.
 */
public class ResourceStatus {

    private String stations;

    public String getStations() {
        return stations;
    }

}
