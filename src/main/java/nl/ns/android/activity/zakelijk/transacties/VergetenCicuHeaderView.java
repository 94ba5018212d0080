/*
 * A header view that inflates its own layout into itself and shows two values supplied by the
 * fragment: the card's main product description and the transaction date.
 */
package nl.ns.android.activity.zakelijk.transacties;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import hirondelle.date4j.DateTime;

import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.authentication.data.network.response.auth.BusinessCardDetails;
import nl.ns.spaghetti.R;

public class VergetenCicuHeaderView extends FrameLayout {

    private SuperAndroidQuery aq;

    /**
     * Field initialisers run after the super constructor returns, so getContext already gives the
     * context here.
     */
    private final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    public VergetenCicuHeaderView(final Context context) {
        super(context);
        init();
    }

    public VergetenCicuHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VergetenCicuHeaderView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each of the three constructors calls this, so aq is always ready before setCard or setDate.
     */
    private void init() {
        inflater.inflate(R.layout.zakelijk_vergeten_cicu_header, this);
        aq = new SuperAndroidQuery(this);
    }

    public void setCard(final BusinessCardDetails card) {
        aq.id(R.id.hoofdproduct).text(card.getMainProductDescription());
    }

    public void setDate(final DateTime date) {
        // In date4j, the pattern DD-MM-YYYY gives a two-digit day and month and a four-digit year,
        // separated by dashes.
        aq.id(R.id.datum).text(date.format("DD-MM-YYYY"));
    }
}
