/*
 * Shows a summary header for planned works: a sentence with the item count, or a "no planned
 * works" message when given no list. The layout is inflated into this frame once, in either
 * constructor, and `update` then rewrites its text views through the query helper.
 */
package nl.ns.android.activity.storingen.gepland;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class WerkzaamhedenHeaderView extends FrameLayout {

    private SuperAndroidQuery saq;

    public WerkzaamhedenHeaderView(Context context) {
        super(context);
         initLayout();
    }

    private void initLayout( ) {
        saq = new SuperAndroidQuery( View.inflate(getContext(), R.layout.storingen_header_gepland_view, this) );
    }

    /**
     * A null list switches to the "none" message and hides the count, the counter label and the
     * icon. Any non-null list shows its size. A size above 1 picks the plural strings; 0 or 1
     * picks the singular ones.
     */
    public void update(List<VerstoringContainer> werkzaamhedenList) {
        if(werkzaamhedenList == null) {
            saq.id( R.id.tekst ).text( R.string.werkzaamheden_geenWerkzaamheden );
            saq.id( R.id.aantalWerkzaamheden ).gone();
            saq.id( R.id.werkzaamhedenTekst ).gone();
            saq.id( R.id.ic_werkzaamheden).gone();
        } else {
            saq.id( R.id.tekst ).text( werkzaamhedenList.size() > 1 ? R.string.storingen_erZijn : R.string.storingen_erIs );
            saq.id( R.id.aantalWerkzaamheden ).text( werkzaamhedenList.size() + "" ).visible();
            saq.id( R.id.werkzaamhedenTekst ).text( werkzaamhedenList.size() > 1 ? R.string.storingen_werkzaamhedenGepland : R.string.storingen_werkzaamheidGepland).visible();
        }
    }

    public WerkzaamhedenHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }
}
