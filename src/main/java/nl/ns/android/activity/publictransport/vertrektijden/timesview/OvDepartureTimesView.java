/*
 * Shows the departures of one stop selection as a list under a header, and swaps that list when
 * new data arrives. update stores its arguments, refreshes the header and chooses between a
 * message and the list. Once the list has been filled, update first removes the old rows one by
 * one on a timer and only then rebuilds through updateView. updateView has the aggregator narrow
 * the data to the chosen stop index, tells the selected-stop listener which stops that covers, and
 * installs a fresh adapter. Header direction toggles replay update with the stored data and a new
 * index, and row clicks go out as EventBus events.
 */
package nl.ns.android.activity.publictransport.vertrektijden.timesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.ns.android.activity.publictransport.event.OnOvDepartureTimesClickedEvent;
import nl.ns.android.activity.publictransport.vertrektijden.common.OvDepartureTimesHeaderView;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesAggregator;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.android.domein.btm.departuretimes.MultipleDepartureTimes;
import nl.ns.android.util.recyclerview.BottomDividerItemDecoration;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.localization.content.R;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.places.data.model.btm.BtmStop;

import timber.log.Timber;

public class OvDepartureTimesView extends RelativeLayout implements DepartureTimesAdapter.OnDepartureTimeClickListener, OvDepartureTimesHeaderView.OnHeaderClickListener {

    private final OvDepartureTimesHeaderView header;
    private final RecyclerView recyclerView;

    /**
     * Backs only the constructor's first adapter, so the list starts empty until updateView
     * replaces it.
     */
    private final List<DepartureTime> departureTimes = new ArrayList<>();
    private TextViewExtended messageView;
    private DepartureTimesAdapter adapter;
    private OnSelectedStopChangedListener onSelectedStopChangedListener;
    private final SuperAndroidQuery saq;
    private MultipleDepartureTimes multipleDepartureTimes;
    /**
     * Null until the first updateView; once it is non-null, update animates old rows out before
     * rebuilding.
     */
    private List<DepartureTime> aggregatedDepartureTimes;
    private boolean showAbsoluteTimes;
    private boolean removePassed;
    /**
     * Holds the pending timed removal; it is cleared on every update and on detach.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private BtmStop stop;

    public OvDepartureTimesView(Context context) {
        this(context, null);
    }

    public OvDepartureTimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        saq = new SuperAndroidQuery(View.inflate(context, nl.ns.spaghetti.R.layout.ov_departure_times_view, this));
        messageView = saq.id(nl.ns.spaghetti.R.id.messageView).getView(TextViewExtended.class);
        setBackgroundColor(ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_white));

        header = saq.id(nl.ns.spaghetti.R.id.header).getView(OvDepartureTimesHeaderView.class);
        header.setOnHeaderClickListener(this);
        recyclerView = saq.id(nl.ns.spaghetti.R.id.routes).getView(RecyclerView.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        BottomDividerItemDecoration bottomDividerItemDecoration = new BottomDividerItemDecoration(context);
        // Divider insets of 16 dp on the left and 23 dp on the right, converted to pixels for this
        // screen's density.
        float padding16dp = ScreenDensityUtil.convertToPixels(16, context);
        float padding23dp = ScreenDensityUtil.convertToPixels(23, context);

        bottomDividerItemDecoration.setExtraPaddingLeft(padding16dp);
        bottomDividerItemDecoration.setExtraPaddingRight(padding23dp);
        recyclerView.addItemDecoration(bottomDividerItemDecoration);
        // Starts with absolute times off; each updateView swaps in a new adapter with the real
        // flag.
        adapter = new DepartureTimesAdapter(departureTimes, this, false);
        recyclerView.setAdapter(adapter);

    }

    public OvDepartureTimesHeaderView getHeader() {
        return header;
    }

    public View getScrollView() {
        return recyclerView;
    }

    /**
     * Sets only the bottom padding and zeroes any padding the list had on its other sides.
     */
    public void setExtraPaddingHeight(int extraPaddingHeight) {
        recyclerView.setPadding(0, 0, 0, extraPaddingHeight);
    }

    public void setOnSelectedStopChangedListener(OnSelectedStopChangedListener onSelectedStopChangedListener) {
        this.onSelectedStopChangedListener = onSelectedStopChangedListener;
    }

    public void update(MultipleDepartureTimes multipleDepartureTimes, DepartureTimesStopIndex stopIndex, boolean showAbsoluteTimes, boolean removePassed, BtmStop stop) {
        // Stops any removal run still in progress, so it can neither keep removing rows nor finish
        // with an updateView for older data.
        compositeDisposable.clear();
        this.stop = stop;
        this.showAbsoluteTimes = showAbsoluteTimes;

        // Kept so that onDirectionToggleClicked can replay this update with a new index.
        this.multipleDepartureTimes = multipleDepartureTimes;
        this.removePassed = removePassed;

        // The header is refreshed only when there are stops; with null or stopless data it keeps
        // its previous state.
        if (multipleDepartureTimes != null && multipleDepartureTimes.getAllStops() != null && !multipleDepartureTimes.getAllStops().isEmpty()) {
            header.update(stopIndex);
        }

        messageView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        if (multipleDepartureTimes == null) {
            messageView.setText(getContext().getString(R.string.global_error_retry));
            messageView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);

        } else if (multipleDepartureTimes.isEmpty()) {
            // Empty data shows the message view with whatever text it already holds, since no text
            // is set here.
            messageView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);

        } else {
            // Example with three rows: range emits 0, 1 and 2 at 35 ms intervals, which map to
            // indices 2, 1 and 0. Each step therefore removes the current last row, and the
            // indices of the remaining rows stay valid. The rebuild runs on completion, about 105
            // ms later; with zero rows it runs at once.
            if (aggregatedDepartureTimes != null) {
                int size = aggregatedDepartureTimes.size();
                // Only animate updates if the list was already filled once
                compositeDisposable.add(
                        Observable.range(0, size)
                                // Distribute an item every 35 ms
                                .concatMap(i -> Observable.just(i).delay(35, TimeUnit.MILLISECONDS))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete(() -> {
                                    updateView(multipleDepartureTimes, stopIndex, showAbsoluteTimes);
                                })
                                .subscribe(
                                        i -> {
                                            // Remove from bottom to top
                                            int topIndex = size - 1;
                                            int animatedIndex = topIndex - i;
                                            // Each removal is reported to the adapter so that row
                                            // animates out; after observeOn, both steps run on the
                                            // main thread.
                                            aggregatedDepartureTimes.remove(animatedIndex);
                                            adapter.notifyItemRemoved(animatedIndex);
                                        },
                                        e -> Timber.e(e, "Error updating departure times")
                                ) // Items are removed one by one, 35 ms apart
                );
            } else {
                // The first fill skips the animation and builds the list directly.
                updateView(multipleDepartureTimes, stopIndex, showAbsoluteTimes);
            }

        }


    }

    private void updateView(MultipleDepartureTimes multipleDepartureTimes, DepartureTimesStopIndex stopIndex, boolean showAbsoluteTimes) {
        // Narrows the data to the stop index, e.g. one direction; the listener and the list below
        // see only that selection.
        MultipleDepartureTimes singleMultipleDepartureTimes = DepartureTimesAggregator
                .getDepartureTimes(multipleDepartureTimes, stopIndex);

        aggregatedDepartureTimes = DepartureTimesAggregator.createDepartureTimesWithSecondaryTimes(singleMultipleDepartureTimes.getDepartureTimes(), showAbsoluteTimes);

        if (onSelectedStopChangedListener != null) {
            // Passes only the narrowed selection's stops, so the map view wired in by the tab view
            // highlights just those.
            onSelectedStopChangedListener.onSelectedStopsChanged(singleMultipleDepartureTimes.getAllStops());
        }

        // A new adapter is built on every call rather than notifying the old one, so the
        // absolute-time flag and the data always arrive together.
        adapter = new DepartureTimesAdapter(aggregatedDepartureTimes, this, showAbsoluteTimes);
        adapter.setShowAbsoluteTimes(showAbsoluteTimes);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDepartureTimeClicked(DepartureTime departureTime) {
        // Clicks leave through the default EventBus and are handled by whichever subscriber is
        // registered for this event.
        EventBus.getDefault().post(new OnOvDepartureTimesClickedEvent(departureTime));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing the pending removals keeps the timer from touching the list after the view
        // leaves the window.
        compositeDisposable.clear();
    }

    @Override
    public void onDirectionToggleClicked(DepartureTimesStopIndex index) {
        // The new index is announced before the list is rebuilt for it. If no update has run yet,
        // the stored data is null and the retry message shows instead.
        EventBus.getDefault().post(new UpdateStateEvent.Builder().index(index).build());
        update(multipleDepartureTimes, index, showAbsoluteTimes, removePassed, stop);
    }

    /**
     * Receives the stops of the current selection after each rebuild; OvDepartureTimesTabView
     * registers its map view here.
     */
    public interface OnSelectedStopChangedListener {
        void onSelectedStopsChanged(List<BtmStop> stops);
    }
}
