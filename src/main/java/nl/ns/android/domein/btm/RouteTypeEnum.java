/*
 * Maps the route-type strings from JSON to enum constants, each paired with an avatar icon. Lookup
 * by code ignores letter case and falls back to UNKNOWN.
 */
package nl.ns.android.domein.btm;

import nl.ns.android.activity.R;

public enum RouteTypeEnum {
    UNKNOWN("UNKNOWN", R.drawable.avatar_bus_blue),
    TRAM("TRAM", R.drawable.avatar_tram_blue),
    SUBWAY("SUBWAY", R.drawable.avatar_metro_blue),
    /**
     * RAIL reuses the tram icon, and UNKNOWN, CABLE_CAR, GONDOLA and FUNIULAR reuse the bus icon.
     */
    RAIL("RAIL", R.drawable.avatar_tram_blue),
    BUS("BUS", R.drawable.avatar_bus_blue),
    FERRY("FERRY", R.drawable.avatar_boot_blue),
    CABLE_CAR("CABLE_CAR", R.drawable.avatar_bus_blue),
    GONDOLA("GONDOLA", R.drawable.avatar_bus_blue),
    FUNIULAR("FUNIULAR", R.drawable.avatar_bus_blue),
    ;

    private final String code;
    private final int iconId;

    RouteTypeEnum(String code, int iconId) {
        this.iconId = iconId;
        this.code = code;
    }

    /**
     * For example "ferry" gives FERRY. A null or unlisted code such as "plane" gives UNKNOWN,
     * which shows the bus icon.
     */
    public static RouteTypeEnum fromCode(String code) {
        for (RouteTypeEnum type : values()) {
            if (type.code.equalsIgnoreCase(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public String getCode() {
        return code;
    }

    public int getIconId() {
        return iconId;
    }
}
