/*
 * Scrollable booking list with pull-to-refresh and a top-bar loader that is already visible after
 * construction. A swipe posts PasBookingOverviewRefreshEvent on the default EventBus and shows
 * both the swipe spinner and the loader. The owner ends that state by calling update with a list,
 * which hides both, or error, which stops the spinner and lets the loader report the failure.
 */
package nl.ns.android.activity.personalassistance.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.personalassistance.domain.PersonalAssistanceBooking;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class PasBookingOverviewListView extends FrameLayout {

    private static final String TAG = PasBookingOverviewListView.class.getSimpleName();

    private SuperAndroidQuery saq;
    private TopBarLoader loader;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    public PasBookingOverviewListView(final Context context) {
        super(context);
        initLayout(context, null);
    }

    public PasBookingOverviewListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    /**
     * The refresh request goes out only as an event; this view does not load anything itself and
     * waits for update or error.
     */
    private void refreshBookings() {
        EventBus.getDefault().post(new PasBookingOverviewRefreshEvent());

        swipeRefreshLayout.setRefreshing(true);

        loader.startLoading();
        loader.setVisibility(VISIBLE);
    }

    private void initLayout(final Context context, final AttributeSet attrs) {
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.view_personalassistance_overview_bookinglist, this));

        swipeRefreshLayout = saq.id(R.id.swipeRefreshLayout).getView(SwipeRefreshLayout.class);
        recyclerView = saq.id(R.id.recyclerView).getView(RecyclerView.class);
        loader = saq.id(R.id.loader).getView(TopBarLoader.class);

        // Fixed size is off because the list's contents change with every update.
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);

        loader.startLoading();
        loader.setVisibility(VISIBLE);

        // Registered last, once every field it touches has been assigned.
        swipeRefreshLayout.setOnRefreshListener(this::refreshBookings);
    }

    /**
     * Stops the swipe spinner; only the loader reports the error.
     */
    public void error() {
        swipeRefreshLayout.setRefreshing(false);
        loader.onError();
    }

    /**
     * Unlike refreshBookings, this leaves the swipe spinner alone and posts no event.
     */
    public void showLoader() {
        loader.startLoading();
        loader.setVisibility(VISIBLE);
    }

    /**
     * Each call builds a new adapter and swaps it in rather than changing the old one, then clears
     * both loading indicators.
     */
    void update(final List<PersonalAssistanceBooking> personalAssistanceBookingList) {
        PasBookingOverviewAdapter adapter = new PasBookingOverviewAdapter(personalAssistanceBookingList, getContext());

        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setRefreshing(false);
        loader.setVisibility(GONE);
    }

}
