/*
 * Fills one fare-leg row of a price detail screen. update writes a heading built from the leg's
 * transport mode names and its place names, then the operator and a discount header. It then adds
 * one OvPrijsDetailRowPrijs sub-row for each travel class that has fares, second class first, each
 * showing a full and a reduced price. Both constructors run init, which inflates the layout and
 * caches the holder that update appends to, so update relies on that setup having happened.
 */
package nl.ns.android.activity.prijzen.ov;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.math.BigDecimal;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.reisplanner.prijzen.ov.Fare;
import nl.ns.commonandroid.reisplanner.prijzen.ov.FareLeg;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.functional.FArrayList;

public class OvPrijsDetailRow extends FrameLayout {

    /**
     * Its length is also used to cut the last separator in getVanNaarText, so that cut stays
     * correct if this text changes.
     */
    public static final String TRANSPORT_TYPE_SEPARATOR = ", ";
    private SuperAndroidQuery saq;
    private ViewGroup prijsDetailRowHolder;

    public OvPrijsDetailRow(Context context) {
        super(context);
        init(context);
    }

    public OvPrijsDetailRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Appends the mode's localised name plus the separator, and hands the mode back unchanged to
     * the caller.
     */
    private ReisDeel.TransportTypeEnum appendTransportTypeName(final StringBuilder stringBuilder, final ReisDeel.TransportTypeEnum transportType) {
        stringBuilder.append(getContext().getString(transportType.getTextResource()));
        stringBuilder.append(TRANSPORT_TYPE_SEPARATOR);

        return transportType;
    }

    public ReisDeel.TransportTypeEnum appendTransportType(final StringBuilder builder,
                                                          final ReisDeel.TransportTypeEnum transportType) {
        return appendTransportTypeName(builder, transportType);
    }

    /**
     * Returns the price of the first fare whose reduced flag is the opposite of fullPrice, or
     * absent if none matches. For example, fullPrice true keeps only fares with isReduced false.
     */
    private Optional<BigDecimal> getPrijs(final FArrayList<Fare> prijzen, boolean fullPrice) {
        final Optional<Fare> firstResultPrijsForKlasse = prijzen.filter(fare -> fullPrice != fare.isReduced()).first();

        return (firstResultPrijsForKlasse.isPresent() ? Optional.of(firstResultPrijsForKlasse.get().getPrice()) : Optional.absent());
    }

    /**
     * With modes A and B and places P, the builder holds "A, B, ", the delete trims it to "A, B",
     * and the result is "A, B P". With no modes it is just P.
     */
    private String getVanNaarText(final FareLeg fareLeg) {
        final StringBuilder stringBuilder = new StringBuilder();

        // The emptiness check guards the delete below, which assumes at least one separator was
        // appended; on an empty builder its start index would be negative.
        if (!fareLeg.getModeTypes().isEmpty()) {
            new FArrayList<>(fareLeg.getModeTypes()).apply(modeType -> appendTransportType(stringBuilder, modeType));
            // Drop the trailing separator
            stringBuilder.delete(stringBuilder.length() - TRANSPORT_TYPE_SEPARATOR.length(), stringBuilder.length());
            stringBuilder.append(" ");
        }

        stringBuilder.append(fareLeg.getPlacesName());

        return stringBuilder.toString();
    }

    private void init(final Context context) {
        // Width fills the parent and height follows the inflated content.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        saq = new SuperAndroidQuery(inflate(context, R.layout.ov_prijs_detail_row, this));
        prijsDetailRowHolder = saq.id(R.id.ovPrijsDetailRowHolder).getView(ViewGroup.class);
    }

    public void update(FareLeg fareLeg) {
        saq.id(R.id.prijsVanNaar).text(getVanNaarText(fareLeg));
        saq.id(R.id.operator).text(fareLeg.getOperator());
        // NS legs get one header string and other operators another, both read from resources.
        saq.id(R.id.tariefKlasse).text(fareLeg.isNs() ? getContext().getString(R.string.prijs_ov_korting40_header) : getContext().getString(R.string.prijs_ov_korting_header));

        final FArrayList<Fare> fares = new FArrayList<>(fareLeg.getFares());
        final FArrayList<Fare> tweedeKlasPrijzen = fares.filter(fare -> fare.getKlasse() == Fare.Klasse.SECOND);
        final FArrayList<Fare> eersteKlasPrijzen = fares.filter(fare -> fare.getKlasse() == Fare.Klasse.FIRST);

        // The second-class sub-row is added before first class, so it sits above it in the holder.
        // Only NS legs pass a class header; the empty string for others makes the sub-row skip
        // setting its header.
        if (!tweedeKlasPrijzen.isEmpty()) {
            final OvPrijsDetailRowPrijs createOvPrijsDetailRowPrijs = new OvPrijsDetailRowPrijs(getContext());
            createOvPrijsDetailRowPrijs.update((fareLeg.isNs() ? getContext().getString(R.string.prijzen_tweede_klas_header) : ""),
                    getPrijs(tweedeKlasPrijzen, true),
                    getPrijs(tweedeKlasPrijzen, false));
            prijsDetailRowHolder.addView(createOvPrijsDetailRowPrijs);
        }

        if (!eersteKlasPrijzen.isEmpty()) {
            final OvPrijsDetailRowPrijs createOvPrijsDetailRowPrijs = new OvPrijsDetailRowPrijs(getContext());
            createOvPrijsDetailRowPrijs.update((fareLeg.isNs() ? getContext().getString(R.string.prijzen_eerste_klas_header) : ""),
                    getPrijs(eersteKlasPrijzen, true),
                    getPrijs(eersteKlasPrijzen, false));
            prijsDetailRowHolder.addView(createOvPrijsDetailRowPrijs);
        }
    }

}
