/*
 * Draws one row of the station summary card: the constructor sets the list-item background and
 * inflates the row layout into itself, and update fills the icon, label, count and details views;
 * the card calls update right after creating each row.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.spaghetti.R;

public class StationSummaryCardRow extends RelativeLayout {

    private final SuperAndroidQuery saq;

    public StationSummaryCardRow(Context context) {
        this(context, null);
    }

    public StationSummaryCardRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.view_station_summary_card_row, this));
    }

    public void update(@DrawableRes int icon, String type, int number, String details) {
        saq.id(R.id.icon).getImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
        saq.id(R.id.type).text(type);
        // The count is shown as plain decimal text, e.g. 7 becomes "7".
        saq.id(R.id.number).text(number + "");
        saq.id(R.id.details).text(details);
    }
}
