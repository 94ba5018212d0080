/*
 * Enum of selectable overstap choices with duur values 0, 5, 10, 15 and 20, each tied to a string
 * resource and usable as a list item. Display names are resolved through a Context.
 * getOverstaptijdEnum reverses getI18nNamen by matching that localized text case-insensitively, so
 * both must run under the same locale. DEFAULT aliases DIRECT.
 */
package nl.ns.commonandroid.reisplanner;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.customviews.dialog.list.ListItem;

public enum OverstaptijdEnum implements ListItem<OverstaptijdEnum> {
    /**
     * Each constant overrides ListItem's getItem in its own body to return itself.
     */
    DIRECT(0, R.string.reisplanner_overstap_direct) {
        @Override
        public OverstaptijdEnum getItem() {
            return this;
        }

    },
    VIJF_MINUTEN(5, R.string.reisplanner_overstap_5) {
        @Override
        public OverstaptijdEnum getItem() {
            return this;
        }

    },
    TIEN_MINUTEN(10, R.string.reisplanner_overstap_10) {
        @Override
        public OverstaptijdEnum getItem() {
            return this;
        }

    },
    VIJFTIEN_MINUTEN(15, R.string.reisplanner_overstap_15) {
        @Override
        public OverstaptijdEnum getItem() {
            return this;
        }

    },
    TWINTIG_MINUTEN(20, R.string.reisplanner_overstap_20) {
        @Override
        public OverstaptijdEnum getItem() {
            return this;
        }

    };

    public static final OverstaptijdEnum DEFAULT = DIRECT;

    private int duur;
    private int tekstId;

    /**
     * Overstaptijden met onderhavig Context vertaald naar String
     *
     * @param context Applicatie Context
     * @return List van Strings
     */
    public static List<String> getI18nNamen(final Context context) {
        // Follows declaration order, so index i in the list matches values()[i].
        final List<String> namen = new ArrayList<>(OverstaptijdEnum.values().length);
        for (final OverstaptijdEnum oe : OverstaptijdEnum.values()) {
            namen.add(context.getString(oe.tekstId));
        }
        return namen;
    }

    /**
     * @param context Applicatie Context
     * @param naam Naam van de Overstaptijd
     * @return Overstaptijd gevonden op naam
     */
    public static OverstaptijdEnum getOverstaptijdEnum(final Context context, final String naam) {
        for (final OverstaptijdEnum oe : OverstaptijdEnum.values()) {
            // A null naam never equals any text, so it always ends in the exception.
            if (context.getString(oe.tekstId).equalsIgnoreCase(naam)) {
                return oe;
            }
        }
        // Unknown names throw instead of falling back to DEFAULT.
        throw new IllegalArgumentException("OverstaptijdEnum met deze naam kan niet gevonden worden: " + naam);
    }

    OverstaptijdEnum(final int duur, final int tekstId) {
        this.duur = duur;
        this.tekstId = tekstId;
    }

    public int getDuur() {
        return duur;
    }

    public String getI18nNaam(final Context context) {
        return context.getString(tekstId);
    }

    /**
     * @param context Applicatie Context
     * @return Overstaptijdtekst vanaf de dubbele punt
     */
    public String getTekst(final Context context) {
        final String tekst = context.getString(tekstId);
        // Keeps the text from the colon, inclusive, to the end, so "Label: value" gives ": value";
        // text without a colon makes indexOf return -1 and substring throw
        // StringIndexOutOfBoundsException.
        return tekst.substring(tekst.indexOf(":"), tekst.length());
    }

    @Override
    public int getTextResourceId() {
        // Same resource id that getI18nNaam resolves.
        return tekstId;
    }

}
