/*
 * Booking list with a three-tab filter bar for all bookings, this week and the past. update hands
 * the full list, together with this view, to a new OnFilterTabSelectorListener and shows the full
 * list. setFilteredList only replaces what the list shows, leaving the listener's stored list
 * unchanged. error and showLoader pass straight through to the inner list view.
 */
package nl.ns.android.activity.personalassistance.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.domain.PersonalAssistanceBooking;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public final class PasBookingOverviewPhoneMediatorView extends FrameLayout {

    private SuperAndroidQuery saq;

    private PasBookingOverviewListView bookinglistView;

    @Nullable
    private OnFilterTabSelectorListener onFilterTabSelectorListener;

    private TabLayout tabLayout;

    public PasBookingOverviewPhoneMediatorView(@NonNull Context context) {
        super(context);
        initLayout(context, null);
    }

    public PasBookingOverviewPhoneMediatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.pas_overview_phonemediator_view, this));

        bookinglistView = saq.id(R.id.bookings).getView(PasBookingOverviewListView.class);

        tabLayout = saq.id(R.id.tabLayout).getView(TabLayout.class);

        // Tabs are added in this order; only the first gets a content description.
        tabLayout.addTab(tabLayout.newTab()
                                  .setText(R.string.pas_overview_alleBoekingen)
                                  .setContentDescription(R.string.pas_overview_alleBoekingen));
        tabLayout.addTab(tabLayout.newTab()
                                  .setText(R.string.pas_overview_dezeWeek));
        tabLayout.addTab(tabLayout.newTab()
                                  .setText(R.string.pas_overview_verleden));
    }

    public void error() {
        bookinglistView.error();
    }

    /**
     * Changes only the displayed list, not the list kept by the tab listener.
     */
    public void setFilteredList(final List<PersonalAssistanceBooking> bookings) {
        bookinglistView.update(bookings);
    }

    public void update(final List<PersonalAssistanceBooking> bookings) {

        // Removing the old listener before adding the new one keeps a single listener, holding the
        // latest list, attached to the tabs.
        if (onFilterTabSelectorListener != null) {
            tabLayout.removeOnTabSelectedListener(onFilterTabSelectorListener);
        }
        onFilterTabSelectorListener = new OnFilterTabSelectorListener(this, bookings);
        tabLayout.addOnTabSelectedListener(onFilterTabSelectorListener);

        // Shows the unfiltered list, whichever tab is currently selected.
        setFilteredList(bookings);
    }

    public void showLoader() {
        bookinglistView.showLoader();
    }
}
