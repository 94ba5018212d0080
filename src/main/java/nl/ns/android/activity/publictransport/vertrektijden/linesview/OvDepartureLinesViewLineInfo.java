/*
 * Shows a stop's departures grouped by line under a direction header. update() stores its inputs
 * and updates the header at once, then either fills the list directly or, when rows are showing,
 * removes them one at a time from the bottom up, 35 ms apart, before adding the new rows. The row
 * list is the same instance the adapter reads, so every change here is followed by a notify call.
 * A direction toggle posts the new index on the EventBus and reruns update() with the stored
 * inputs; route taps are passed on as events.
 */
package nl.ns.android.activity.publictransport.vertrektijden.linesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.ns.android.activity.publictransport.event.OnOvRouteClickedEvent;
import nl.ns.android.activity.publictransport.vertrektijden.common.OvDepartureTimesHeaderView;
import nl.ns.android.activity.publictransport.vertrektijden.timesview.UpdateStateEvent;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesAggregator;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesLineAggregator;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.android.domein.btm.departuretimes.MultipleDepartureTimes;
import nl.ns.android.util.recyclerview.BottomDividerItemDecoration;
import nl.ns.component.common.util.Constants;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.DepartureTimeType;
import nl.ns.lib.places.data.model.btm.BtmStop;
import nl.ns.spaghetti.R;

import timber.log.Timber;

public class OvDepartureLinesViewLineInfo extends RelativeLayout implements DepartureTimesLinesAdapter.OnOvRouteClickListener,
        OvDepartureTimesHeaderView.OnHeaderClickListener {

    private final RecyclerView lines;
    private final DepartureTimesLinesAdapter adapter;
    /**
     * Shared with the adapter; it must be empty before updateView appends to it.
     */
    private final List<DepartureTimeType> visibleDepartureTimes = new ArrayList<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final OvDepartureTimesHeaderView header;
    private final SuperAndroidQuery saq;
    private MultipleDepartureTimes multipleDepartureTimes;
    private boolean removePassed;
    private boolean showAbsoluteTimes;
    private BtmStop stop;

    public OvDepartureLinesViewLineInfo(Context context) {
        this(context, null);
    }

    public OvDepartureLinesViewLineInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.ov_departure_lines_view, this));

        lines = saq.id(R.id.lines).getView(RecyclerView.class);
        lines.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        BottomDividerItemDecoration dividerItemDecoration = new BottomDividerItemDecoration(context);

        dividerItemDecoration.setExtraPaddingLeft(ScreenDensityUtil.convertToPixels(16, context));
        dividerItemDecoration.setExtraPaddingRight(ScreenDensityUtil.convertToPixels(23, context));
        lines.addItemDecoration(dividerItemDecoration);

        header = saq.id(R.id.header).getView(OvDepartureTimesHeaderView.class);
        header.setOnHeaderClickListener(this);
        // The initial absolute flag is replaced by updateView on the first update.
        adapter = new DepartureTimesLinesAdapter(visibleDepartureTimes, this, false);
        lines.setAdapter(adapter);
    }

    /**
     * With removePast, departures already gone relative to the current time are filtered out
     * before grouping by line; otherwise all are grouped.
     */
    private List<DepartureTimeType> addDepartureTimes(boolean removePast, MultipleDepartureTimes multipleDepartureTimes) {
        if (removePast) {
            DateTime now = DateTime.now(Constants.DEFAULT_TIMEZONE);
            return DepartureTimesLineAggregator.aggregateByLines(
                    DepartureTimesAggregator.removePastDepartureTimes(multipleDepartureTimes.getDepartureTimes(), now, 5));
        } else {
            return DepartureTimesLineAggregator.aggregateByLines(multipleDepartureTimes.getDepartureTimes());
        }
    }

    private void updateView(MultipleDepartureTimes multipleDepartureTimes, DepartureTimesStopIndex index, boolean showAbsoluteTimes, boolean removePassed) {
        // Narrows the departures to the direction given by the index.
        MultipleDepartureTimes newMultipleTimes = DepartureTimesAggregator.getDepartureTimes(multipleDepartureTimes, index);
        adapter.setShowAbsoluteTimes(showAbsoluteTimes);
        // Appends rather than replaces, which is why update() first empties the list, directly or
        // through the timed removal.
        this.visibleDepartureTimes.addAll(addDepartureTimes(removePassed, newMultipleTimes));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing disposes a pending removal so no list changes happen after the view leaves the
        // window.
        compositeDisposable.clear();
    }

    @Override
    public void onDirectionToggleClicked(DepartureTimesStopIndex index) {
        EventBus.getDefault().post(new UpdateStateEvent.Builder().index(index).build());

        // Uses the inputs stored by the last update(), so update() must have run at least once
        // before a toggle.
        update(multipleDepartureTimes, stop, index, showAbsoluteTimes, removePassed);
    }

    @Override
    public void onRouteClicked(DepartureTime departureTime, BtmStop stop) {
        EventBus.getDefault().post(new OnOvRouteClickedEvent(departureTime, stop));
    }

    public void setExtraPaddingHeight(int extraPadding) {
        lines.setPadding(0, 0, 0, extraPadding);
    }

    public void update(MultipleDepartureTimes multipleDepartureTimes, BtmStop stop, DepartureTimesStopIndex index, boolean showAbsoluteTimes, boolean removePassed) {
        // Cancels an unfinished removal; the rows still left are then removed by the new sequence,
        // which starts from the current size.
        compositeDisposable.clear();
        this.stop = stop;
        this.removePassed = removePassed;
        this.showAbsoluteTimes = showAbsoluteTimes;
        this.multipleDepartureTimes = multipleDepartureTimes;

        if (!visibleDepartureTimes.isEmpty()) {
            int itemCount = visibleDepartureTimes.size();
            // Remove the current items one by one from the bottom up, then show the new ones
            compositeDisposable.add(
                    Observable.range(0, itemCount)
                            .concatMap(integer -> Observable.just(integer).delay(35, TimeUnit.MILLISECONDS))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(() -> updateView(multipleDepartureTimes, index, showAbsoluteTimes, removePassed))
                            .subscribe(
                                    integer -> {
                                        // Counts down from the end, so with 3 rows it removes
                                        // index 2, then 1, then 0 and each index is still valid
                                        // when removed.
                                        int finalIndex = itemCount - 1 - integer;
                                        visibleDepartureTimes.remove(finalIndex);
                                        adapter.notifyItemRemoved(finalIndex);
                                    },
                                    throwable -> Timber.e(throwable, "Error updating departure times")));
        } else {
            updateView(multipleDepartureTimes, index, showAbsoluteTimes, removePassed);
        }

        // With no stops the header keeps its previous index; otherwise it changes at once, before
        // any timed removal ends.
        if (!multipleDepartureTimes.getAllStops().isEmpty()) {
            header.update(index);
        }
    }

    public OvDepartureTimesHeaderView getHeader() {
        return header;
    }

    /**
     * Returns the list itself so a caller can track or adjust its scrolling.
     */
    public View getScrollView() {
        return lines;
    }
}
