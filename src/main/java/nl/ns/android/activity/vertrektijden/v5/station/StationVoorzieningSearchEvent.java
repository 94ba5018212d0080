/*
 * Carries a free-text search pattern over the EventBus to StationVoorzieningenView, which then
 * filters places by name.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

public class StationVoorzieningSearchEvent {
    private String searchPattern;

    public StationVoorzieningSearchEvent(String searchPattern) {
        this.searchPattern = searchPattern;
    }

    public String getSearchPattern() {
        return searchPattern;
    }
}
