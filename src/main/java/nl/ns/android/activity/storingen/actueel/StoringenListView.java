/*
 * Hosts the current disruptions list inside a pull-to-refresh layout, with a top loader and an
 * empty message. After construction the loader runs and the message is hidden. Results arrive from
 * outside through update, which sorts them and installs a new StoringenRecyclerAdapter. Failures
 * arrive through errorStoringen, which shows the message and puts the loader in its error state. A
 * pull posts a refresh request on the default EventBus and restarts the loader, which keeps
 * running until one of those two methods is called again.
 */
package nl.ns.android.activity.storingen.actueel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.RefreshStoringenAndWerkzaamheden;
import nl.ns.android.commonandroid.loader.TopBarLoader;
import nl.ns.commonandroid.verstoring.VerstoringComparator;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class StoringenListView extends FrameLayout {

    private static final String TAG = StoringenListView.class.getSimpleName();
    private SuperAndroidQuery saq;
    private TopBarLoader loader;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView storingenRecyclerView;
    /**
     * One comparator instance shared by every list view to order the entries in update.
     */
    private static final VerstoringComparator STORING_COMPARATOR = new VerstoringComparator();

    public StoringenListView(Context context) {
        super(context);
        init(context);
    }

    public StoringenListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Swipe callback: the SwipeRefreshLayout shows its own spinner, and this also shows the top
     * loader until update or errorStoringen ends the refresh.
     */
    private void refreshStoringen() {
        EventBus.getDefault().post(new RefreshStoringenAndWerkzaamheden());
        loader.startLoading();
        loader.setVisibility(View.VISIBLE);
    }

    private void init(Context context) {
        View inflate = View.inflate(context, R.layout.storingen_list_view, this);
        saq = new SuperAndroidQuery(inflate);
        // Fills the parent's width and sizes its height to the content.
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        swipeRefreshLayout = findViewById(R.id.refreshStoringenLayout);
        swipeRefreshLayout.setOnRefreshListener(this::refreshStoringen);
        storingenRecyclerView = saq.id(R.id.storingenRecyclerView).getView(RecyclerView.class);
        storingenRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        loader = saq.id(R.id.loader).getView(TopBarLoader.class);

        saq.id(R.id.emptyMessage).gone();
        loader.setVisibility(View.VISIBLE);

        loader.startLoading();
    }

    public void errorStoringen(String message) {
        Log.e(TAG, "Kan storingen niet ophalen");
        swipeRefreshLayout.setRefreshing(false);
        saq.id(R.id.emptyMessage).text(message);
        saq.id(R.id.emptyMessage).visible();
        loader.onError();
    }

    public void update(List<VerstoringContainer> verstoringList) {
        // Sorts the caller's list in place, so the order the caller holds changes too.
        Collections.sort(verstoringList, STORING_COMPARATOR);

        // Both outcomes stop the pull spinner and hide the loader before the list or the empty
        // message is shown.
        swipeRefreshLayout.setRefreshing(false);
        loader.setVisibility(View.GONE);
        // On an empty result the previous adapter is removed, so only the empty message shows.
        if (verstoringList == null || verstoringList.isEmpty()) {
            storingenRecyclerView.setAdapter(null);
            saq.id(R.id.emptyMessage).visible();
        } else {
            saq.id(R.id.emptyMessage).gone();
            storingenRecyclerView.setAdapter(new StoringenRecyclerAdapter(verstoringList));
        }

    }
}
