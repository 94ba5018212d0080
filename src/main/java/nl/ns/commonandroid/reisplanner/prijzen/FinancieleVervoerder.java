/*
 * Enumerates the carriers that can charge a price part, each tied to an Android color resource, a
 * text code and a logo drawable, and maps a code string back to its constant.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.Optional;

public enum FinancieleVervoerder {

    NS(R.color.ns_geel, "NS", R.drawable.logo_ns),
    DB(R.color.ns_db, "DB", R.drawable.logo_ns),
    NMBS(R.color.ns_nmbs, "NMBS", R.drawable.logo_ns),
    VEOLIA(R.color.ns_veolia, "VEOLIA", R.drawable.logo_veolia),
    ARRIVA_BRENG(R.color.ns_arriva_breng, "Arriva/Breng", R.drawable.logo_arriva),
    VALLEILIJN(R.color.ns_valleilijn, "Valleilijn", R.drawable.logo_valleilijn),
    SYNTUS(R.color.ns_syntus, "Syntus", R.drawable.logo_syntus),
    ARRIVA(R.color.ns_arriva, "Arriva", R.drawable.logo_arriva);

    private final int    color;
    private final String code;
    private final int    iconResource;

    private FinancieleVervoerder(int color, String code, int iconResource) {
        this.color = color;
        this.code = code;
        this.iconResource = iconResource;
    }

    public static Optional<FinancieleVervoerder> fromCode(String code) {
        for (FinancieleVervoerder financieleVervoerder : values()) {
            // Matching ignores case, compares the whole code and takes the first constant in
            // declaration order, so "arriva" gives ARRIVA and not ARRIVA_BRENG. A null code
            // matches none and gives absent.
            if (financieleVervoerder.code.equalsIgnoreCase(code)) {
                return Optional.of(financieleVervoerder);
            }
        }
        return Optional.absent();
    }

    public int getColor() {
        return color;
    }

    public int getIconResource() {
        return iconResource;
    }
}
