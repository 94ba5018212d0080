/*
 * Maps a product type to the localized word for its kind of stop. Metro, tram and bus share their
 * strings with their ALTERNATIEF variants, so three strings cover six types, and every other type
 * yields an empty string.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies;

import android.content.Context;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.ProductType;
import nl.ns.commonandroid.util.formatting.Formatter;

public class HalteFormatter implements Formatter<ProductType> {

    private final Context context;

    public HalteFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String format(ProductType productType) {
        // Switching on an enum reads its ordinal, so a null productType throws
        // NullPointerException here.
        switch (productType) {
            case METRO:
                return context.getResources().getString(R.string.halte_metro);
            case TRAM:
                return context.getResources().getString(R.string.halte_tram);
            case BUS:
                return context.getResources().getString(R.string.halte_bus);
            case ALTERNATIEF_METRO:
                return context.getResources().getString(R.string.halte_metro);
            case ALTERNATIEF_TRAM:
                return context.getResources().getString(R.string.halte_tram);
            case ALTERNATIEF_BUS:
                return context.getResources().getString(R.string.halte_bus);
            default:
                break;
        }

        return "";
    }
}
