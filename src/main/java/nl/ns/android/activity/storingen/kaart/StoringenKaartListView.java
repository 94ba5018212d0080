package nl.ns.android.activity.storingen.kaart;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.actueel.StoringenRowAdapter;
import nl.ns.commonandroid.verstoring.VerstoringComparator;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * View for the list of storingen on the storingen kaart
 */
public class StoringenKaartListView extends FrameLayout {

    private static final VerstoringComparator STORING_COMPARATOR = new VerstoringComparator();
    private SuperAndroidQuery saq;
    private ListView storingenListView;

    public StoringenKaartListView(Context context) {
        super(context);
        init(context);
    }

    public StoringenKaartListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * initialize the view
     * @param context Context the context to initialize the view in
     */
    private void init(final Context context) {
        saq = new SuperAndroidQuery(inflate(context, R.layout.storingen_kaartlist_view, this));
        storingenListView = saq.id(R.id.storingenListView).getListView();
    }

    /**
     * Update the view
     * @param disruptionSliderItem DisruptionSliderItem to show in the view
     */
    public void update(final DisruptionSliderItem disruptionSliderItem) {
        // A new adapter is built on every update, so the list always shows just this item's
        // verstoringen.
        storingenListView.setDividerHeight(0);
        // The context must be an Activity, or this cast throws.
        StoringenRowAdapter adapter = new StoringenRowAdapter((Activity) getContext(), disruptionSliderItem.getVerstoringen());
        adapter.setEnableHeader(false);
        storingenListView.setAdapter(adapter);
    }
}
