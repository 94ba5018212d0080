/*
 * Lists the travel advice kinds the planner can ask for. Each one pairs an API code with a string
 * resource for its localized name and plugs into a dialog list through ListItem. Lookups go from
 * an API code to a constant, with a fallback to DEFAULT, or from a localized name to a constant,
 * which throws when nothing matches.
 */
package nl.ns.commonandroid.reisplanner;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.customviews.dialog.list.ListItem;

public enum ReisadviesTypeEnum implements ListItem<ReisadviesTypeEnum> {

    /**
     * Each constant overrides getItem to return itself.
     */
    OPTIMAAL("OPTIMAL", R.string.reisplanner_adviessoort_optimaal) {
        @Override
        public ReisadviesTypeEnum getItem() {
            return this;
        }
    },
    MINSTE_OVERSTAPPEN("FEWESTCHANGES", R.string.reisplanner_adviessoort_minsteOverstappen) {
        @Override
        public ReisadviesTypeEnum getItem() {
            return this;
        }
    },
    SNELSTE_VERBINDING("FASTEST", R.string.reisplanner_adviessoort_snelsteVerbinding) {
        @Override
        public ReisadviesTypeEnum getItem() {
            return this;
        }
    };

    public static final ReisadviesTypeEnum DEFAULT = OPTIMAAL;
    private String type;
    private int tekstId;

    ReisadviesTypeEnum(String type, int tekstId) {
        this.type = type;
        this.tekstId = tekstId;
    }

    /**
     * Matches case-insensitively; unknown or null codes give DEFAULT, so "fastest" yields
     * SNELSTE_VERBINDING and "X" yields OPTIMAAL.
     */
    public static ReisadviesTypeEnum fromCode(String reisadviesType) {
        for (ReisadviesTypeEnum reisadviesTypeEnum : ReisadviesTypeEnum.values()) {
            if (reisadviesTypeEnum.type.equalsIgnoreCase(reisadviesType)) {
                return reisadviesTypeEnum;
            }
        }
        return DEFAULT;
    }

    /**
     * Names come in declaration order, so an index in this list matches the same index in
     * values().
     */
    public static List<String> getI18nNamen(Context context) {
        List<String> namen = new ArrayList<>(ReisadviesTypeEnum.values().length);
        for (ReisadviesTypeEnum reisadviesType : ReisadviesTypeEnum.values()) {
            namen.add(context.getString(reisadviesType.tekstId));
        }
        return namen;
    }

    /**
     * Inverse of getI18nNamen: it compares case-insensitively against the strings of the current
     * locale and throws IllegalArgumentException for a name that matches none.
     */
    public static ReisadviesTypeEnum getReisadviesTypeEnum(Context context, String naam) {
        for (ReisadviesTypeEnum reisadviesType : ReisadviesTypeEnum.values()) {
            if (context.getString(reisadviesType.tekstId).equalsIgnoreCase(naam)) {
                return reisadviesType;
            }
        }
        throw new IllegalArgumentException("ReisadviesTypeEnum met deze naam kan niet gevonden worden: " + naam);
    }

    public String getI18nNaam(Context context) {
        return context.getString(tekstId);
    }

    @Override
    public int getTextResourceId() {
        return tekstId;
    }

    public String getType() {
        return type;
    }
}
