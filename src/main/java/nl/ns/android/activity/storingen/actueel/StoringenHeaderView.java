/*
 * Summarises the disruptions list in a header. It counts the containers into disruptions and
 * planned works and shows each count with a singular or plural label. A section whose count is
 * zero is hidden, and a no-disruptions message appears when both counts are zero. The dated
 * overload first sets the period label, then runs the same counting.
 */
package nl.ns.android.activity.storingen.actueel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class StoringenHeaderView extends FrameLayout {

    private static final String TAG = StoringenHeaderView.class.getSimpleName();
    private SuperAndroidQuery saq;

    public StoringenHeaderView(Context context) {
        super(context);
        initLayout();
    }

    public StoringenHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        View inflate = View.inflate(getContext(), R.layout.storingen_header_view, this);
        saq = new SuperAndroidQuery(inflate);
    }

    public void update(List<VerstoringContainer> items, DateTime datum) {
         // Compared by calendar day in the device time zone, so any time on today's date gives the
         // today label; another date shows as day number and full month name.
         if (datum.isSameDayAs(DateTime.today(TimeZone.getDefault()))) {
             saq.id(R.id.period).text(R.string.mijnreizen_vandaag);
         } else {
             saq.id(R.id.period).text(R.string.storingen_op, datum.format("D MMMM", Locale.getDefault()));
         }
        this.update(items);
    }

    public void update(List<VerstoringContainer> items) {
        int aantalStoringen = 0;
        int aantalWerkzaamheden = 0;
        for (VerstoringContainer item : items) {
            // Containers with a null type count in neither total; every non-null type other than
            // werkzaamheid counts as a disruption.
            if (item.getType() != null) {
                if (item.getType() == VerstoringContainer.VerstoringContainerType.werkzaamheid) {
                    aantalWerkzaamheden++;
                } else {
                    aantalStoringen++;
                }
            }
        }

        saq.id(R.id.storingenLayout).visibleOrGone(aantalStoringen != 0);
        saq.id(R.id.aantalStoringen).text("" + aantalStoringen);
        // Plural text only above one: a count of 1 gets the singular label, and 0 never shows
        // because its layout is gone.
        saq.id(R.id.storingenTekst).text(aantalStoringen > 1 ?
                R.string.storingen_storingen :
                R.string.storingen_storing);

        saq.id(R.id.werkzaamhedenLayout).visibleOrGone(aantalWerkzaamheden != 0);
        saq.id(R.id.aantalWerkzaamheden).text("" + aantalWerkzaamheden);
        saq.id(R.id.werkzaamhedenTekst).text(aantalWerkzaamheden > 1 ?
                R.string.storingen_werkzaamheden :
                R.string.storingen_werkzaamheid);

        // Example: 2 disruptions and 0 works show '2' with the plural label, hide the works
        // section and hide this message.
        saq.id(R.id.noDisruptions).visibleOrGone(aantalWerkzaamheden == 0 && aantalStoringen == 0);
    }
}
