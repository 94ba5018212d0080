/*
 * Compound view that inflates a date badge layout and fills its separate day, month and year text
 * fields from a date4j DateTime. Both constructors run the same inflation, so the badge works
 * whether it is built in code or from XML.
 */
package nl.ns.android.mobiletickets.viewtickets.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import hirondelle.date4j.DateTime;

import java.util.Locale;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class TravelDateBadgeView extends RelativeLayout {

    private SuperAndroidQuery saq;

    public TravelDateBadgeView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        saq = new SuperAndroidQuery(inflate(context, R.layout.travel_date_badge_view, this));
    }

    public void setTravelDate(DateTime travelDate) {
        saq.id(R.id.day).text(travelDate.format("DD"));
        // Only the month is formatted with the device's default locale, because it is a localized
        // short name; day and year are plain digits.
        saq.id(R.id.month).text(travelDate.format("MMM", Locale.getDefault()));
        saq.id(R.id.year).text(travelDate.format("YYYY"));
    }

    public TravelDateBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
}
