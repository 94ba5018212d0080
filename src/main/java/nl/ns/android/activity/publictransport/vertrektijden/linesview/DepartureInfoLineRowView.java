/*
 * One row in the by-line departures list, showing the headsign and either minutes until departure
 * with the following departures and a disruption indicator, or the absolute clock time. The
 * constructor fixes padding, row height and background; update() chooses between the two modes on
 * every bind, so one recycled row can show either.
 */
package nl.ns.android.activity.publictransport.vertrektijden.linesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.function.Consumer;

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.component.planner.formatter.FormattedDuration;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.spaghetti.R;

public class DepartureInfoLineRowView extends RelativeLayout {
    private final SuperAndroidQuery saq;
    private final ArrowView arrowView;
    private final DepartureTimeDisruptionIndicator indicator;

    public DepartureInfoLineRowView(Context context) {
        this(context, null);
    }

    public DepartureInfoLineRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 13 dp on the left and 8 dp on the right, with no vertical padding since the row height
        // is fixed.
        setPadding(ScreenDensityUtil.convertToPixels(13, context),
                0,
                ScreenDensityUtil.convertToPixels(8, context),
                0);

        saq = new SuperAndroidQuery(View.inflate(context, R.layout.departure_info_line_row_view, this));
        arrowView = saq.id(R.id.arrow).getView(ArrowView.class);
        indicator = saq.id(R.id.indicator).getView(DepartureTimeDisruptionIndicator.class);
        // Full width and a fixed height taken from a dimension resource.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.favorite_stopcard_row_height)));
        ViewCompat.setBackground(this,
                ContextCompat.getDrawable(context,
                        R.drawable.default_list_item_background));
    }

    public void setArrowVisible(boolean isVisible) {
        ViewGroup.LayoutParams layoutParams = arrowView.getLayoutParams();
        // Hidden by setting width to 0 rather than changing visibility; 13 dp when shown.
        layoutParams.width = isVisible ? ScreenDensityUtil.convertToPixels(13, getContext()) : 0;
        arrowView.setLayoutParams(layoutParams);
    }

    /**
     * Builds a comma-separated list of minutes until each later departure. Entries with neither an
     * actual nor a planned time add nothing. With 3 and 12 minutes, the first gives "3, " and the
     * last keeps its full text, giving "3, 12 min".
     */
    private String getSecondaryTimes(List<DepartureTime> secondaryTimes, DateTime now) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int index = 0; index < secondaryTimes.size(); index++) {
            DepartureTime departureTime = secondaryTimes.get(index);
            int finalIndex = index;
            departureTime.getActualOrPlanned().ifPresent(new Consumer<DateTime>() {
                @Override
                public void accept(@Nullable DateTime secondaryDepartureTime) {
                    // Seconds from now to the departure divided by 60 truncate toward zero, so 150
                    // seconds gives 2 minutes.
                    int timeTill = (int) (now.numSecondsFrom(departureTime.getActualOrPlanned().get()) / 60);
                    FormattedDuration formattedDuration = FormattedDuration.getFormattedDuration(getContext(), timeTill, FormattedDuration.Type.MinutesOnly);
                    String formattedTimeTill = formattedDuration.getText();

                    // Only the last entry keeps its unit text; the others are shortened.
                    if (isLastItem(secondaryTimes, finalIndex)) {
                        stringBuilder.append(formattedTimeTill);
                    } else {
                        // Keeps only the text before " min" and adds a comma separator.
                        stringBuilder.append(formattedTimeTill.substring(0, formattedTimeTill.indexOf(" min"))).append(", ");
                    }
                }
            });
        }
        return stringBuilder.toString();

    }

    private boolean isLastItem(List<DepartureTime> departureTimes, int currentIndex) {
        return currentIndex == departureTimes.size() - 1;
    }

    public void update(DepartureTime departureTime, DateTime now, boolean showAbsoluteTime) {
        saq.id(R.id.longName).text(departureTime.getHeadsign());
        // The later departures line is shown only in relative mode.
        saq.id(R.id.secondaryTimes).visibleOrGone(!showAbsoluteTime);

        if (!showAbsoluteTime) {
            // In relative mode the departure view is driven as a DurationView; in absolute mode it
            // is given plain text.
            saq.id(R.id.departure).getView(DurationView.class).setDuration(departureTime.getTimeTillDepartureInMinutes(now));
            saq.id(R.id.secondaryTimes).text(getSecondaryTimes(departureTime.getSecondaryDepartureTimes(), now));

            // The indicator is made visible here because absolute mode hides it on a recycled row.
            indicator.setVisibility(VISIBLE);
            indicator.update(departureTime);
        } else {
            // When neither an actual nor a planned time exists, the departure text is cleared so a
            // recycled row does not display an old value.
            if (departureTime.getActualOrPlanned().isPresent()) {
                saq.id(R.id.departure).text(departureTime.getActualOrPlanned().get().format("hh:mm"));
            } else {
                saq.id(R.id.departure).text("");
            }
            indicator.setVisibility(GONE);
        }
    }
}
