/*
 * Loading placeholder view that inflates a layout with a progress bar and tints its indeterminate
 * spinner with one colour resource. It has only constructors and keeps the bar in a field.
 */
package nl.ns.android.mobiletickets.viewtickets.singleticket;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class TicketImportView extends RelativeLayout {

    private final ProgressBar ticketLoader;

    public TicketImportView(Context context) {
        this(context, null);
    }

    public TicketImportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SuperAndroidQuery saq = new SuperAndroidQuery(inflate(context, R.layout.ticket_import_view, this));
        ticketLoader = saq.id(R.id.ticketLoader).getView(ProgressBar.class);
        // ColorStateList.valueOf wraps a single colour for every state, so the spinner keeps that
        // tint whatever its state.
        ticketLoader.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ns_new_blue)));
    }
}
