/*
 * Shows one travel class's prices in a sub-row: an optional class header, then the full and
 * discounted amounts. Each amount is formatted by a CurrencyFormatter fetched from Koin when the
 * view is created.
 */
package nl.ns.android.activity.prijzen.ov;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.api.client.util.Strings;

import java.math.BigDecimal;

import nl.ns.android.activity.R;
import nl.ns.android.domein.prijzen.CurrencyFormatter;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

import org.koin.java.KoinJavaComponent;

public class OvPrijsDetailRowPrijs extends FrameLayout {

    private final SuperAndroidQuery saq;
    /**
     * Resolved from the Koin container during construction, so a CurrencyFormatter must be
     * registered before this view is built.
     */
    private CurrencyFormatter currencyFormatter = KoinJavaComponent.get(CurrencyFormatter.class);

    public OvPrijsDetailRowPrijs(Context context) {
        this(context, null);
    }

    public OvPrijsDetailRowPrijs(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.saq = new SuperAndroidQuery(inflate(context, R.layout.ov_prijs_detail_row_prijs, this));
    }

    public void update(final String klasseHeader, Optional<BigDecimal> originalPrijs,
                       Optional<BigDecimal> discountPrijs) {

        // A null or empty header leaves the klasse view as the layout defines it; OvPrijsDetailRow
        // passes "" for non-NS legs.
        if (!Strings.isNullOrEmpty(klasseHeader)) {
            saq.id(R.id.klasse).text(klasseHeader);
        }

        // An absent price is handed to the formatter as null.
        saq.id(R.id.volTariefPrijs).text(currencyFormatter.format(originalPrijs.isPresent() ? originalPrijs.get() : null));
        saq.id(R.id.kortingPrijs).text(currencyFormatter.format(discountPrijs.isPresent() ? discountPrijs.get() : null));
    }

}
