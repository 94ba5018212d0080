/*
 * Draws one announcement row in the disruptions list and opens its detail screen on tap. update
 * styles the row by priority and sets the title. It shows the last-changed date and time only when
 * present and replaces the click listener, so the view can be rebound to another announcement.
 */
package nl.ns.android.activity.storingen.actueel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import hirondelle.date4j.DateTime;

import java.util.Locale;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Melding;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class StoringenRecyclerMeldingenView extends FrameLayout {

    private SuperAndroidQuery saq;


    public StoringenRecyclerMeldingenView(Context context) {
        super(context);
        initLayout();
    }

    private void openMeldingDetail(Melding melding, View inflate) {
        Intent intent = new Intent(getContext(), MeldingDetailActivity.class);
        // This overload needs Melding to be Serializable or Parcelable; the extra is stored under
        // the key 'melding'.
        intent.putExtra("melding", melding);
        getContext().startActivity(intent);
    }

    private void initLayout() {
        View inflate = View.inflate(getContext(), R.layout.storingen_row_calamiteit_view, this);
        saq = new SuperAndroidQuery(inflate);
    }

    public void update(Melding melding) {
        // prio_2 gets the red line and red icon and text, prio_3 hides the line and uses blue;
        // other types keep the styling from any earlier bind.
        switch (melding.getType()) {
            case prio_2:
                saq.id(R.id.redLine).visible();
                saq.id(R.id.icoon).image(R.drawable.ic_alert_red);
                saq.id(R.id.tekst).textColor(getResources().getColor(R.color.ns_rood));
                break;
            case prio_3:
                saq.id(R.id.redLine).gone();
                saq.id(R.id.icoon).image(R.drawable.ic_alert_blue);
                saq.id(R.id.tekst).textColor(getResources().getColor(R.color.ns_blauw));
                break;
            default:
                break;
        }
        saq.id(R.id.tekst).text(melding.getTitel());

        // Both fields are hidden first, so a rebound row does not keep the previous announcement's
        // date when the new one has none.
        saq.id(R.id.periodeDatum).gone();
        saq.id(R.id.periodeTijd).gone();
        if (melding.getLaatstGewijzigd().isPresent()) {
            saq.id(R.id.periodeDatum).visible();
            saq.id(R.id.periodeTijd).visible();
            saq.id(R.id.periodeDatum).text(((DateTime) melding.getLaatstGewijzigd().get()).format("DD MMM YYYY", Locale.getDefault()));
            saq.id(R.id.periodeTijd).text(((DateTime) melding.getLaatstGewijzigd().get()).format("hh:mm"));
        }

        setOnClickListener(v -> openMeldingDetail(melding, v));
    }
}
