/*
 * A fixed-height list row for one departure: line number, headsign and departure time. In relative
 * mode it shows minutes until departure, a list of later departures and a disruption indicator. In
 * absolute mode it shows the clock time and hides the indicator. The adapter creates each row and
 * rebinds it through update, which only switches visibility and text, so a recycled row never
 * keeps the other mode's content.
 */
package nl.ns.android.activity.publictransport.vertrektijden.timesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import java.util.List;

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.component.planner.formatter.FormattedDuration;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.spaghetti.R;

/**
 * Shows departure info in a {@link RelativeLayout}.
 */
public class DepartureInfoRowView extends RelativeLayout {
	/**
	 * Query helper over the inflated layout; update looks up its child views through it by id.
	 */
	private final SuperAndroidQuery saq;
	private final ArrowView arrowView;
	private final DepartureTimeDisruptionIndicator indicator;

	public DepartureInfoRowView(Context context) {
		this(context, null);
	}

	public DepartureInfoRowView(Context context, AttributeSet attrs) {
		super(context, attrs);

		saq = new SuperAndroidQuery(inflate(context, R.layout.route_row_view, this));
		setPadding(ScreenDensityUtil.convertToPixels(13, context), 0, ScreenDensityUtil.convertToPixels(8, context), 0);
		arrowView = saq.id(R.id.arrow).getView(ArrowView.class);
		indicator = saq.id(R.id.indicator).getView(DepartureTimeDisruptionIndicator.class);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.favorite_stopcard_row_height)));
		ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));
	}

	public void setArrowVisible(boolean visible) {
		ViewGroup.LayoutParams layoutParams = arrowView.getLayoutParams();
		// A hidden arrow gets zero width rather than being removed, so the views placed next to it
		// shift into its space.
		layoutParams.width = visible ? ScreenDensityUtil.convertToPixels(13, getContext()) : 0;
		arrowView.setLayoutParams(layoutParams);
        // Showing the arrow restores the constructor's 13dp and 8dp padding; hiding it leaves the
        // padding as it is.
        if(visible) {
			setPadding(ScreenDensityUtil.convertToPixels(13, getContext()), 0, ScreenDensityUtil.convertToPixels(8, getContext()), 0);
		}
	}

	public void update(final DepartureTime departureTime, final DateTime now, boolean showAbsoluteTimes) {
		// Appending "" turns the short route name into a String whatever its declared type.
		saq.id(R.id.lineNumber).text(departureTime.getRouteShortName()+"");
		saq.id(R.id.longName).text(departureTime.getHeadsign());
		// Secondary times only make sense as "minutes from now", so absolute mode hides them.
		saq.id(R.id.secondaryTimes).visibleOrGone(!showAbsoluteTimes);
		if (!showAbsoluteTimes) {
			saq.id(R.id.departure).getView(DurationView.class).setDuration(departureTime.getTimeTillDepartureInMinutes(now));
			saq.id(R.id.secondaryTimes).text(getSecondaryTimes(departureTime.getSecondaryDepartureTimes(), now));
			indicator.setVisibility(VISIBLE);
			indicator.update(departureTime);
		} else {
			// With no actual or planned time, the departure text is not set, so a recycled row
			// keeps the text from its last bind.
			if (departureTime.getActualOrPlanned().isPresent()){
				saq.id(R.id.departure).text(departureTime.getActualOrPlanned().get().format("hh:mm"));
			}
			indicator.setVisibility(GONE);
		}
	}

	/**
	 * Builds a text of minute values for the later departures; entries with no actual or planned
	 * time are skipped.
	 */
	private String getSecondaryTimes(List<DepartureTime> secondaryDepartureTimes, DateTime now) {
        StringBuilder sb = new StringBuilder("");
		for (int i=0; i < secondaryDepartureTimes.size(); i++) {
            DepartureTime departureTime = secondaryDepartureTimes.get(i);
            final int index = i;
            departureTime.getActualOrPlanned().ifPresent(dateTime -> {
                // Integer division rounds down to whole minutes, so 150 seconds become 2.
                int minutes = (int) (now.numSecondsFrom(departureTime.getActualOrPlanned().get()) / 60);
				String formattedDuration = FormattedDuration.getFormattedDuration(getContext(), minutes, FormattedDuration.Type.MinutesOnly).getText();
                // Every entry but the last is cut before " min" and followed by ", ", so the unit
                // appears once at the end, for example "3, 8, 15 min".
                if (lastItem(secondaryDepartureTimes, index)) {
                    sb.append(formattedDuration);
                } else {
                    sb.append(formattedDuration.substring(0, formattedDuration.indexOf(" min"))).append(", ");
                }
            });

        }
        return sb.toString();

    }

    private boolean lastItem(List<DepartureTime> times, int index) {
        return index == times.size()-1;
    }

}
