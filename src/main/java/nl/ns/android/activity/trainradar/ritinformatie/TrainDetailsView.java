/*
 * Builds the stop rows and the graphical stop line for a journey. The full update clears the rows
 * and creates one TrainDetailsStopView per stop that JourneyStopHelper selects for a UIC code and
 * status, then creates a new RitInfoGraphicalStopViewV2 over the same stops and row views. As the
 * rows' toggle listener, it stores the chosen UIC code, status and toggle, then reruns the full
 * update with the stored journey and leg. The one-argument update only passes showPassedStops on
 * to the existing rows and line.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.service.backendapis.reisinfo.domain.journey.Journey;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.JourneyStop;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.JourneyStopHelper;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.JourneyStopStatus;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.spaghetti.R;

public class TrainDetailsView extends FrameLayout implements JourneyDetailsToggle.OnToggleSelectedListener {

    private RitInfoGraphicalStopViewV2 graphicalStopView;
    private Journey journey;
    private SuperAndroidQuery saq;
    private boolean showPassedStops;
    private LinearLayout stopDetails;
    private FrameLayout graphicalStopViewHolder;
    private JourneyDetailsToggle.SelectedToggle selectedToggle;
    private JourneyStopStatus status;
    private String uicCode;
    private Leg leg;
    private boolean darkTheme;

    public TrainDetailsView(Context context) {
        super(context);
        initLayout(context, null);
    }

    public TrainDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        // The dark theme comes from an XML attribute, defaulting to false. It is skipped in editor
        // preview and when there are no attributes.
        if (!isInEditMode() && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrainDetailsView);
            darkTheme = typedArray.getBoolean(R.styleable.TrainDetailsView_trainDetailsView_useDarkTheme, false);
            typedArray.recycle();
        }
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.train_details_view, this));
        stopDetails = saq.id(R.id.stopsObservable).getView(LinearLayout.class);
        graphicalStopViewHolder = saq.id(R.id.graphicalLine).getView(FrameLayout.class);
    }

    @Override
    public void onToggleSelected(String uicCode, JourneyStopStatus status, JourneyDetailsToggle.SelectedToggle selectedToggle) {
        this.uicCode = uicCode;
        this.status = status;
        this.selectedToggle = selectedToggle;
        update(showPassedStops, journey, leg);
    }

    /**
     * Every child of stopDetails is a TrainDetailsStopView, because the full update adds nothing
     * else. graphicalStopView stays null until the first full update.
     */
    public void update(boolean showPassedStops) {
        this.showPassedStops = showPassedStops;
        for (int i = 0; i < stopDetails.getChildCount(); i++) {
            ((TrainDetailsStopView) stopDetails.getChildAt(i)).setShowPassedStop(showPassedStops);
        }
        if (graphicalStopView != null) {
            graphicalStopView.setShowPassedStops(showPassedStops);
        }
    }

    public void update(boolean showPassedStops, Journey journey, @Nullable Leg leg) {
        this.journey = journey;
        this.showPassedStops = showPassedStops;
        this.leg = leg;
        saq.id(R.id.header).visible();

        stopDetails.removeAllViews();
        int marginLeft;
        // The line's left margin follows the same hasDelays flag that each row receives, which
        // keeps the line aligned with the rows.
        if (journey.hasDelays()) {
            marginLeft = getResources().getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.stoptimes_line_margin_left_delay);
        } else {
            marginLeft = getResources().getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.stoptimes_line_margin_left_nodelay);
        }
        RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.stoptimes_line_width),
                LayoutParams.WRAP_CONTENT);
        lineLayoutParams.leftMargin = marginLeft;
        graphicalStopViewHolder.setLayoutParams(lineLayoutParams);

        // The journey's defaults are used only while nothing is stored. Once set, by a toggle or
        // by an earlier update, the UIC code, status and toggle carry over to later journeys.
        if (StringUtil.isNullOrEmpty(uicCode)) {
            uicCode = journey.getStopsUicCode();
        }

        if (status == null) {
            status = journey.getStopStatus();
        }

        if(selectedToggle == null){
            selectedToggle = JourneyDetailsToggle.SelectedToggle.TOGGLE_1;
        }

        List<JourneyStop> stops = JourneyStopHelper.getStops(journey, uicCode, status);
        List<TrainDetailsStopView> stopViews = new ArrayList<>(stops.size());
        for (int i = 0; i < stops.size(); i++) {
            JourneyStop stop = stops.get(i);
            // Tells the final row that it ends the list.
            boolean last = i == stops.size() - 1;

            // Passing this registers the view as the row's toggle listener, which leads back to
            // onToggleSelected.
            TrainDetailsStopView stopView = new TrainDetailsStopView(getContext(), stop, showPassedStops, journey.hasDelays(), this, selectedToggle, darkTheme, last);
            stopViews.add(stopView);
            stopDetails.addView(stopView);
        }
        // The old line view is discarded and replaced, so it always wraps the freshly created row
        // views and the current stop list.
        graphicalStopViewHolder.removeAllViews();
        graphicalStopView = new RitInfoGraphicalStopViewV2(getContext(), stops, showPassedStops, stopViews, darkTheme);
        graphicalStopViewHolder.addView(graphicalStopView);
    }
}
