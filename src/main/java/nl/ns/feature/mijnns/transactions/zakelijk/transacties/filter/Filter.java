/*
 * Describes one filter with its icon, colour and text resource. A TYPE filter carries a set of
 * transaction types and a null kenmerk. A KENMERK filter carries a kenmerk and null types. The
 * only state that can change after construction is the selected flag, which starts false.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter;

import java.util.EnumSet;

import nl.ns.lib.mijnns.legacy.transactions.business.TransactieKenmerk;
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieType;

public class Filter {
    private final int icon;
    private final int color;
    private final int textResource;
    private final EnumSet<TransactieType> containedTypes;
    private final Kind kind;
    private final TransactieKenmerk kenmerk;
    private boolean selected;

    /**
     * Private, so filters are only made through kenmerk and type, which keeps kind and payload
     * consistent.
     */
    private Filter(int icon, int color, int textResource, EnumSet<TransactieType> containedTypes, Kind kind, TransactieKenmerk kenmerk) {
        this.icon = icon;
        this.color = color;
        this.textResource = textResource;
        this.containedTypes = containedTypes;
        this.kind = kind;
        this.kenmerk = kenmerk;
    }

    public static Filter kenmerk(int icon, int color, int textResource, TransactieKenmerk kenmerk) {
        return new Filter(icon, color, textResource, null, Kind.KENMERK, kenmerk);
    }

    public static Filter type(int icon, int color, int textResource, EnumSet<TransactieType> containedTypes) {
        return new Filter(icon, color, textResource, containedTypes, Kind.TYPE, null);
    }

    public int getColor() {
        return color;
    }

    /**
     * Returns the set held by this filter, which is null for KENMERK filters.
     */
    public EnumSet<TransactieType> getContainedTypes() {
        return containedTypes;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Null for TYPE filters.
     */
    public TransactieKenmerk getKenmerk() {
        return kenmerk;
    }

    public Kind getKind() {
        return kind;
    }

    public int getTextResource() {
        return textResource;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Mutable, so the same Filter object carries the on or off state between binds.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public enum Kind {
        TYPE, KENMERK
    }
}
