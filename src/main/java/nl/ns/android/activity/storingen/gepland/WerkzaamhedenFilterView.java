/*
 * Filter bar for the planned-works list. The filter control opens station search and the remove
 * control posts RemoveFilterEvent. update shows the chosen train type and shows or hides the
 * remove control.
 */
package nl.ns.android.activity.storingen.gepland;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class WerkzaamhedenFilterView extends FrameLayout {

    private SuperAndroidQuery saq;

    public WerkzaamhedenFilterView(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        View view = View.inflate(getContext(), R.layout.storingen_werkzaamhedenfilter_view, this);
        saq = new SuperAndroidQuery(view);
        // The cast requires the view to be created with an Activity context; any other Context
        // throws ClassCastException here.
        saq.id(R.id.filter).clicked(new OnFilterClickListener((Activity) getContext()));
        saq.id(R.id.removeFilter).clicked(new OnRemoveFilterClickListener());
    }

    public void update(Optional<String> trainTypeOptional) {
        if (trainTypeOptional.isPresent()) {
            saq.id(R.id.trainType).text(trainTypeOptional.get());
            saq.id(R.id.removeFilter).visible();
        } else {
            saq.id(R.id.trainType).text("");
            // Set to gone rather than invisible, so the hidden control takes up no space in the
            // layout.
            saq.id(R.id.removeFilter).gone();
        }
    }

    public WerkzaamhedenFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }
}
