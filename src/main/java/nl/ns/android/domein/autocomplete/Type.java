/*
 * Lists the kinds of suggestion and service, each with a code that fromCode matches, an icon
 * drawable, a label string and a plural or count resource. fromCode looks a code up
 * case-insensitively in declaration order and falls back to UNKNOWN. The stop-type constants from
 * FERRY_PORT onward have an empty code and drawable 0, so they carry only a label.
 */
package nl.ns.android.domein.autocomplete;

import nl.ns.android.activity.R;
import nl.ns.component.legacy.commonandroid.util.Preconditions;

public enum Type {
    STATIONS_TAXI("station-taxi", R.drawable.home_zakelijk_taxi, R.string.service_type_taxi, R.string.taxis),
    ZONE_TAXI("zonetaxi", R.drawable.zonetaxi_logo, R.string.service_type_taxi, R.string.taxis),
    Q_PARK("qpark", R.drawable.icon_autocomplete_station, R.string.service_type_qpark, R.string.parkeerplaatsen),
    GREENWHEELS("greenwheels", R.drawable.home_zakelijk_greenwheels, R.string.service_type_greenwheels, R.string.autos),
    /**
     * Only this constant points its fourth value at a plurals resource; all others use string
     * resources, many of them R.string.empty.
     */
    OV_FIETS("ovfiets", R.drawable.ov_fiets, R.string.service_type_ovfiets, R.plurals.bicycles_bicycles),
    STATION_FACILITY("stationfacility", R.drawable.icon_autocomplete_station, R.string.service_type_faciliteit, R.string.faciliteiten),
    CITY("city", R.drawable.icon_autocomplete_station, R.string.empty, R.string.empty),
    ADDRESS("address", R.drawable.avatar_street_blue, R.string.service_type_address, R.string.empty),
    UNKNOWN("unknown", R.drawable.marker_unknown_active, R.string.service_type_unknown, R.string.empty),
    STATION("station", R.drawable.avatar_station_blue, R.string.station_ns, R.string.empty),
    STOP("stop", R.drawable.icon_halte, R.string.auto_suggest_stop, R.string.empty),
    CONTACT("contacts", R.drawable.icon_contact, R.string.auto_suggest_contact, R.string.empty),
    POI("poi", R.drawable.avatar_location_blue, R.string.service_type_poi, R.string.empty),
    STATION_NEARBY("stationNearby", R.drawable.icon_station_nearby, R.string.station_ns, R.string.empty),

    /**
     * Drawable 0 is not a valid Android resource id, so no icon can be loaded for these stop
     * types.
     */
    FERRY_PORT("", 0, R.string.location_stoptype_ferry_port, R.string.empty),
    BUS_STATION("", 0, R.string.location_stoptype_bus_station, R.string.empty),
    METRO_STATION("", 0, R.string.location_stoptype_subway_station, R.string.empty),
    ONSTREET_BUS("", 0, R.string.location_stoptype_bus_stop, R.string.empty),
    ONSTREET_TRAM("", 0, R.string.location_stoptype_tram_stop, R.string.empty),
    RAIL_STATION("", 0, R.string.location_stoptype_station, R.string.empty),
    TRAM_STATION("", 0, R.string.location_stoptype_tram_stop, R.string.empty),
    COMBI_TRAM_BUS("", 0, R.string.location_stoptype_combi_tram_bus, R.string.empty),
    COMBI_METRO_TRAM("", 0, R.string.location_stoptype_combi_subway_tram, R.string.empty),
    OTHER("", 0, R.string.empty, R.string.empty);

    private final String code;

    private final int drawable;

    private final int textResource;

    /**
     * Display name for the OV_FIETS service, kept as a plain string constant.
     */
    public static final String OV_FIETS_NAAM = "OV-fiets";

    private final int pluralResource;

    private Type(final String code, final int drawable, final int textResource, final int pluralResource) {
        this.code = code;
        this.drawable = drawable;
        this.textResource = textResource;
        this.pluralResource = pluralResource;

    }

    /**
     * Null is rejected by Preconditions.checkNotNull before the loop. Matching ignores case, so
     * "STATION" gives STATION. The first constant in declaration order wins, so an empty string
     * returns FERRY_PORT, the first empty-code stop type, rather than UNKNOWN.
     */
    public static Type fromCode(final String code) {
        Preconditions.checkNotNull(code, "code is null.");

        for (final Type type : Type.values()) {
            if (code.equalsIgnoreCase(type.code)) {
                return type;
            }
        }

        // Any code not listed, such as "tram", ends up as UNKNOWN.
        return UNKNOWN;
    }

    public String getCode() {
        return code;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getPluralResource() {
        return pluralResource;
    }

    public int getTextResource() {
        return textResource;
    }

}
