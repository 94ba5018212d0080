/*
 * Builds the one-line departure label for a journey leg, and returns an empty string for any leg
 * that is not public transit. format joins the transport text from getTransportTypeText, a space,
 * and the localized R.string.richting text filled with the leg's direction. getTransportTypeText
 * starts from the product type's localized name and, only for the types in TOON_EXTRA_EXTRA_INFO,
 * adds the product number and possibly an operator name in parentheses.
 */
package nl.ns.android.activity.ritinformatie.v5.formatter;

import android.content.Context;

import java.util.EnumSet;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.ProductType;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelType;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.commonandroid.util.formatting.Formatter;

public class ReisDeelVertrekFormatter implements Formatter<Leg> {

    /**
     * Product types that get the product number and operator suffix after their name; any other
     * type shows its localized name only.
     */
    private static final EnumSet<ProductType> TOON_EXTRA_EXTRA_INFO = EnumSet.of(ProductType.BUS, ProductType.TRAM, ProductType.METRO, ProductType.FERRY);

    private final Context context;

    public ReisDeelVertrekFormatter(Context context) {
        this.context = context;
    }

    private String getTransportTypeText(Leg leg) {
        StringBuilder traintypeNummer = new StringBuilder();
        ProductType productType = leg.getProductType();
        traintypeNummer.append(context.getString(productType.getTextResource()));

        if (TOON_EXTRA_EXTRA_INFO.contains(productType)) {
            traintypeNummer
                    .append(" ")
                    .append(leg.getProduct().getNumber());

            // The operator name is added only when the product's long category name is neither
            // null nor empty, giving for example a type name, " 300", then " (" operator ")".
            if (!Strings.isNullOrEmpty(leg.getProduct().getLongCategoryName())) {
                traintypeNummer
                        .append(" ").append("(")
                        .append(leg.getProduct().getOperatorName())
                        .append(")");
            }
        }
        return traintypeNummer.toString();
    }

    @Override
    public String format(Leg leg) {
        StringBuilder s = new StringBuilder();

        final boolean isPublicTransit = leg.getTravelType() == TravelType.PUBLIC_TRANSIT;
        // A public transit bus leg numbered 300 yields the bus type name, " 300", the optional
        // operator part, a space, then the direction sentence; walking or other travel types yield
        // "".
        if (isPublicTransit) {
            return s.append(getTransportTypeText(leg)).append(" ").append(context.getString(R.string.richting, leg.getDirection())).toString();
        }

        return "";
    }
}
