/*
 * Card summarising one Trip: departure and arrival times, the date of the first leg's planned
 * departure, the travel duration, the transfers and a disruption indicator. The constructor
 * inflates the layout and keeps the two custom child views. update fills every part from a single
 * Trip.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.ReisMogelijkheidTimeView;
import nl.ns.android.commonandroid.ReisMogelijkheidDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.android.commonandroid.basicviews.TransferView;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.util.DateUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class ReisMogelijkheidSummaryCard extends RelativeLayout {

    /**
     * Pattern handed to DateUtil together with the month, weekday and am/pm resource arrays used
     * for translation.
     */
    private static final String DATE_FORMAT = "WWWW DD MMMM";

    private final SuperAndroidQuery saq;
    private final ReisMogelijkheidDisruptionIndicator indicator;
    private final ReisMogelijkheidTimeView reisMogelijkheidTimeView;

    public ReisMogelijkheidSummaryCard(Context context) {
        this(context, null);
    }

    public ReisMogelijkheidSummaryCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.saq = new SuperAndroidQuery(inflate(context, R.layout.view_reismogelijkheid_summary_card, this));

        this.indicator = saq.id(R.id.indicator).getView(ReisMogelijkheidDisruptionIndicator.class);
        this.reisMogelijkheidTimeView = saq.id(R.id.departureAndArrival).getView(ReisMogelijkheidTimeView.class);
    }

    public void update(Trip trip) {
        reisMogelijkheidTimeView.setReisMogelijkheid(trip);


        // Without a planned departure time the date view is left as it was. trip and its first leg
        // must not be null, because both are dereferenced.
        if (trip.getFirstLeg().getOrigin().getPlannedDateTime() != null) {
            saq.id(R.id.date).text(DateUtil.formatUsingCustomTranslations(getContext(), trip.getFirstLeg().getOrigin().getPlannedDateTime(), DATE_FORMAT,
                    R.array.months, R.array.weekDaysCapital, R.array.am_pm));
        }

        saq.id(R.id.departure).getView(DurationView.class).setDuration(trip.getDurationInMinutes());

        saq.id(R.id.transfer).getView(TransferView.class).setTransfers(trip.getTransfers());

        indicator.update(trip);
    }
}
