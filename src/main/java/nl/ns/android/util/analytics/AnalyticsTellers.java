/*
 * Shared string constants used as analytics counter names. Changing a value changes the name that
 * gets reported.
 */
package nl.ns.android.util.analytics;

public class AnalyticsTellers {
    public static final String WERKZAAMHEDEN = "Werkzaamheden";
    public static final String STORINGEN = "Storingen";
    public static final String STORINGEN_DETAIL = "StoringenDetail";
    public static final String STORINGEN_KAART = "Storingenkaart";

}
