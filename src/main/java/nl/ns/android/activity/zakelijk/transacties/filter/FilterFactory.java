/*
 * Builds the filter lists for the transaction screen. One method returns a fixed list of
 * characteristic filters. The other returns the type filters whose group shares at least one type
 * with a given set. createTransactieFilter sends each candidate group through createIfExists,
 * which asks containsAtLeast about the overlap, so the result keeps the order of the calls below.
 * Every returned list is new, and its filters start unselected.
 */
package nl.ns.android.activity.zakelijk.transacties.filter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import nl.ns.android.domein.zakelijk.transactions.TransactieKenmerk;
import nl.ns.android.domein.zakelijk.transactions.TransactieType;
import nl.ns.spaghetti.R;

public final class FilterFactory {

    private FilterFactory() {
    }

    /**
     * Returns true at the first type in filterTypes that containedTypes also holds, which is a
     * check that the two sets overlap. An empty filterTypes gives false. Example: the group {DAL,
     * TRAJECT_VRIJ, TREIN_VRIJ} checked against {TREIN_VRIJ} gives true on the third check.
     */
    private static boolean containsAtLeast(EnumSet<TransactieType> containedTypes, EnumSet<TransactieType> filterTypes) {
        for (TransactieType type : filterTypes) {
            if (containedTypes.contains(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When there is a match, the filter covers the whole group, not just the types that matched,
     * so selecting it takes in every type of the group.
     */
    private static void createIfExists(int icon, int color, int text,
                                       EnumSet<TransactieType> filterTypes,
                                       EnumSet<TransactieType> containedTypes,
                                       List<Filter> result) {
        if (containsAtLeast(containedTypes, filterTypes)) {
            result.add(Filter.type(icon, color, text, filterTypes));
        }
    }

    /**
     * The list's starting capacity comes from the size of the TransactieKenmerk enum, but the
     * three entries below are always added as they stand. All three use the same colour.
     */
    public static List<Filter> createKenmerkFilter(Context context) {
        final EnumSet<TransactieKenmerk> kenmerkList = EnumSet.allOf(TransactieKenmerk.class);
        final List<Filter> result = new ArrayList<>(kenmerkList.size());
        // The text comes from the enum constant's own resource id, so the label and the criterion
        // stay paired.
        result.add(Filter.kenmerk(R.drawable.filter_zakelijk_off,
                ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_blue),
                TransactieKenmerk.BUSINESS.getResourceId(),
                TransactieKenmerk.BUSINESS));
        result.add(Filter.kenmerk(R.drawable.filter_prive_off,
                ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_blue),
                TransactieKenmerk.PRIVATE.getResourceId(),
                TransactieKenmerk.PRIVATE));
        result.add(Filter.kenmerk(R.drawable.filter_woonwerk_off,
                ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_blue),
                TransactieKenmerk.COMMUTING.getResourceId(),
                TransactieKenmerk.COMMUTING));
        return result;
    }

    /**
     * A null set throws NullPointerException at the first overlap check, and an empty set gives an
     * empty list. The capacity of 15 is only a sizing hint; thirteen candidate groups are checked.
     */
    public static List<Filter> createTransactieFilter(EnumSet<TransactieType> contains) {
        final List<Filter> result = new ArrayList<>(15);
        // Color.parseColor throws IllegalArgumentException on a string it can't read, so every
        // call here depends on valid colour strings. Several groups reuse the same icon and tell
        // each other apart by colour and text.
        createIfExists(R.drawable.filter_trein_off, Color.parseColor("#ffcc33"), nl.ns.framework.localization.content.R.string.global_transport_type_train,
                EnumSet.of(TransactieType.TRAIN_REIZEN), contains, result);
        createIfExists(R.drawable.filter_overigov_off, Color.parseColor("#4c9ea9"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_overig_ov,
                EnumSet.of(TransactieType.BUS_TRAM_METRO), contains, result);
        createIfExists(R.drawable.filter_parkeren_off, Color.parseColor("#ef0000"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_parkeren,
                EnumSet.of(TransactieType.Q_PARK), contains, result);
        createIfExists(R.drawable.filter_inbehandeling_off, Color.parseColor("#a7a7b1"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_in_benandeling,
                EnumSet.of(TransactieType.IN_BEWERKING), contains, result);
        createIfExists(R.drawable.filter_trein_off, Color.parseColor("#ff9800"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_correctie_trein,
                EnumSet.of(TransactieType.CORRECTIES), contains, result);
        createIfExists(R.drawable.filter_overigov_off, Color.parseColor("#607d8b"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_correctie_ov,
                EnumSet.of(TransactieType.CORRECTIES_OTHER), contains, result);
        // A group of more than one type still yields a single filter, shown if any one of its
        // types occurs.
        createIfExists(R.drawable.filter_toeslagen_on, Color.parseColor("#ff5722"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_toeslagen,
                EnumSet.of(TransactieType.ICD_SUBSCRIPTION, TransactieType.FYRA_SUBSCRIPTION), contains, result);

        createIfExists(R.drawable.filter_ovfiets_off, Color.parseColor("#2196f3"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_ov_fiets,
                EnumSet.of(TransactieType.BICYCLE_PARKING), contains, result);
        createIfExists(R.drawable.filter_greenwheels_on, Color.parseColor("#33aa52"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_greenwheels,
                EnumSet.of(TransactieType.GREENWHEELS), contains, result);
        createIfExists(R.drawable.filter_taxi_on, Color.parseColor("#9c27b0"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_taxi,
                EnumSet.of(TransactieType.TAXI), contains, result);
        createIfExists(R.drawable.filter_nsbusinesscard_on, Color.parseColor("#3f51b5"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_business_card,
                EnumSet.of(TransactieType.BUSINESS_CARD), contains, result);
        createIfExists(R.drawable.filter_abonnementen_on, Color.parseColor("#ffc107"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_abonnementen,
                EnumSet.of(TransactieType.DAL, TransactieType.TRAJECT_VRIJ, TransactieType.TREIN_VRIJ), contains, result);
        // All three international types are grouped under one filter with the train icon.
        createIfExists(R.drawable.filter_trein_off, Color.parseColor("#f52d70"), nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_international,
                EnumSet.of(TransactieType.INTERNATIONAAL_BINNENLAND, TransactieType.INTERNATIONAAL_BUITENLAND, TransactieType.INTERNATIONAAL_OVERIG), contains, result);
        return result;
    }
}
