/*
 * Holds one selectable filter for the transaction list: its icon, colour and text resource plus
 * one criterion. A TYPE filter holds a set of transaction types and a KENMERK filter holds one
 * characteristic. Only the two static factories create instances, and each sets exactly one
 * criterion field and leaves the other null. Only the selected flag can change after creation.
 */
package nl.ns.android.activity.zakelijk.transacties.filter;

import java.util.EnumSet;

import nl.ns.android.domein.zakelijk.transactions.TransactieKenmerk;
import nl.ns.android.domein.zakelijk.transactions.TransactieType;

public class Filter {
    private final int iconActive;
    private final int color;
    private final int textResource;
    /**
     * Null for KENMERK filters. It is the set that was passed in, not a copy, so later changes to
     * that set show up here.
     */
    private final EnumSet<TransactieType> containedTypes;
    private final Kind kind;
    /**
     * Null for TYPE filters.
     */
    private final TransactieKenmerk kenmerk;
    /**
     * Starts as false because the constructors never set it.
     */
    private boolean selected;

    private Filter(int icon, int color, int textRes, EnumSet<TransactieType> containedTypes, Kind kind, TransactieKenmerk kenmerk) {
        this.iconActive = icon;
        this.color = color;
        this.textResource = textRes;
        this.containedTypes = containedTypes;
        this.kind = kind;
        this.kenmerk = kenmerk;
    }

    public static Filter kenmerk(int icon, int color, int textRes, TransactieKenmerk kenmerk) {
        return new Filter(icon, color, textRes, null, Kind.KENMERK, kenmerk);
    }

    public static Filter type(int icon, int color, int textRes, EnumSet<TransactieType> containedTypes) {
        return new Filter(icon, color, textRes, containedTypes, Kind.TYPE, null);
    }

    public int getColor() {
        return color;
    }

    /**
     * Returns null when the kind is KENMERK, so check getKind first.
     */
    public EnumSet<TransactieType> getContainedTypes() {
        return containedTypes;
    }

    public int getIcon() {
        return iconActive;
    }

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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Tells which criterion field is filled: containedTypes for TYPE, kenmerk for KENMERK.
     */
    public enum Kind {
        TYPE, KENMERK
    }
}
