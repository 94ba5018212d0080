/*
 * Inflates a transfer row that shows the transfer time and can show an assistance-type element.
 * Both values are fixed at construction, since there are no setters to change them later.
 */
package nl.ns.android.activity.personalassistance.detail.reisadvies;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public final class PasOverstapView extends FrameLayout {

    private final Integer transferTime;
    private SuperAndroidQuery saq;

    public PasOverstapView(Context context,
                           Integer transferTime,
                           boolean showAssistance) {
        super(context);
        this.transferTime = transferTime;
        initLayout(context, showAssistance);
    }

    private void initLayout(Context context, boolean showAssistance) {
        View v = inflate(context, R.layout.pas_overstap_view, this);
        saq = new SuperAndroidQuery(v);

        // A known time is shown as the number, a space and the pas_changeTime text, so 5 becomes
        // "5 " followed by that text. A null time shows the pas_overstaptijd_onbekend text
        // instead.
        if (this.transferTime != null) {
            saq.id(R.id.transferTimeText).text(this.transferTime + " " + getContext().getString(R.string.pas_changeTime));
        } else {
            saq.id(R.id.transferTimeText).text(R.string.pas_overstaptijd_onbekend);
        }
        saq.id(R.id.assistentieType).visibleOrGone(showAssistance);
    }
}
