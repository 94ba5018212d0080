/*
 * Builds the filter lists. createTransactieFilter checks thirteen groups of transaction types in a
 * fixed order and adds a TYPE filter for a group only when the given set holds at least one of its
 * types. createKenmerkFilter always adds three KENMERK filters, all in the default text colour.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import nl.ns.feature.mijnns.transactions.R;
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieKenmerk;
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieType;

public final class FilterFactory {
    public static List<Filter> createTransactieFilter(EnumSet<TransactieType> containedTypes) {
        // 15 is only the initial capacity; at most thirteen filters can be added.
        List<Filter> filters = new ArrayList<>(15);
        // The order of these calls is the display order. For example, containedTypes {TAXI, DAL}
        // gives the taxi filter first and then the abonnementen filter.
        addIfMatching(R.drawable.filter_trein_off, Color.parseColor("#ffcc33"), nl.ns.framework.localization.content.R.string.global_transport_type_train, EnumSet.of(TransactieType.TRAIN_REIZEN), containedTypes, filters);
        addIfMatching(R.drawable.filter_overigov_off, Color.parseColor("#4c9ea9"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_overig_ov, EnumSet.of(TransactieType.BUS_TRAM_METRO), containedTypes, filters);
        addIfMatching(R.drawable.filter_parkeren_off, Color.parseColor("#ef0000"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_parkeren, EnumSet.of(TransactieType.Q_PARK), containedTypes, filters);
        addIfMatching(R.drawable.filter_inbehandeling_off, Color.parseColor("#a7a7b1"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_in_benandeling, EnumSet.of(TransactieType.IN_BEWERKING), containedTypes, filters);
        // Reuses the train icon, but the different colour and text separate train corrections from
        // train travel.
        addIfMatching(R.drawable.filter_trein_off, Color.parseColor("#ff9800"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_correctie_trein, EnumSet.of(TransactieType.CORRECTIES), containedTypes, filters);
        addIfMatching(R.drawable.filter_overigov_off, Color.parseColor("#607d8b"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_correctie_ov, EnumSet.of(TransactieType.CORRECTIES_OTHER), containedTypes, filters);
        // A group with two types is added if either type is present. The filter still holds both
        // types, even when only one of them matched.
        addIfMatching(R.drawable.filter_toeslagen_on, Color.parseColor("#ff5722"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_toeslagen, EnumSet.of(TransactieType.ICD_SUBSCRIPTION, TransactieType.FYRA_SUBSCRIPTION), containedTypes, filters);
        addIfMatching(R.drawable.filter_ovfiets_off, Color.parseColor("#2196f3"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_ov_fiets, EnumSet.of(TransactieType.BICYCLE_PARKING), containedTypes, filters);
        addIfMatching(R.drawable.filter_greenwheels_on, Color.parseColor("#33aa52"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_greenwheels, EnumSet.of(TransactieType.GREENWHEELS), containedTypes, filters);
        addIfMatching(R.drawable.filter_taxi_on, Color.parseColor("#9c27b0"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_taxi, EnumSet.of(TransactieType.TAXI), containedTypes, filters);
        addIfMatching(R.drawable.filter_nsbusinesscard_on, Color.parseColor("#3f51b5"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_business_card, EnumSet.of(TransactieType.BUSINESS_CARD), containedTypes, filters);
        addIfMatching(R.drawable.filter_abonnementen_on, Color.parseColor("#ffc107"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_abonnementen, EnumSet.of(TransactieType.DAL, TransactieType.TRAJECT_VRIJ, TransactieType.TREIN_VRIJ), containedTypes, filters);
        addIfMatching(R.drawable.filter_trein_off, Color.parseColor("#f52d70"), nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_international, EnumSet.of(TransactieType.INTERNATIONAAL_BINNENLAND, TransactieType.INTERNATIONAAL_BUITENLAND, TransactieType.INTERNATIONAAL_OVERIG), containedTypes, filters);
        return filters;
    }

    /**
     * The filter stores the whole group as given, not its intersection with containedTypes.
     */
    private static void addIfMatching(int icon, int color, int textResource, EnumSet sequence, EnumSet containedTypes, List list) {
        if (containsAny(containedTypes, sequence)) {
            list.add(Filter.type(icon, color, textResource, sequence));
        }
    }

    public static List<Filter> createKenmerkFilter(Context context) {
        // Capacity is taken from the enum size, but the same three filters are added whatever that
        // size is.
        List<Filter> filters = new ArrayList<>(EnumSet.allOf(TransactieKenmerk.class).size());
        filters.add(Filter.kenmerk(R.drawable.filter_zakelijk_off, ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault), nl.ns.framework.localization.content.legacy.R.string.zakelijk_type_zakelijk, TransactieKenmerk.BUSINESS));
        filters.add(Filter.kenmerk(R.drawable.filter_prive_off, ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault), nl.ns.framework.localization.content.legacy.R.string.zakelijk_type_prive, TransactieKenmerk.PRIVATE));
        filters.add(Filter.kenmerk(R.drawable.filter_woonwerk_off, ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault), nl.ns.framework.localization.content.legacy.R.string.zakelijk_type_woonwerk, TransactieKenmerk.COMMUTING));

        return filters;
    }

    /**
     * Returns true at the first type of filter found in containedTypes. An empty filter gives
     * false. A null containedTypes throws NullPointerException, because every group passed in is
     * non-empty.
     */
    private static boolean containsAny(EnumSet<TransactieType> containedTypes, EnumSet<TransactieType> filter) {
        for (TransactieType type : filter) {
            if (containedTypes.contains(type)) {
                return true;
            }
        }
        return false;
    }
}
