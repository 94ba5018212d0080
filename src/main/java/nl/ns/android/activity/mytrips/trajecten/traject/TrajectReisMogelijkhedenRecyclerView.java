/*
 * Shows a route's trips in a vertical list with staggered animations. update cancels pending
 * removals, enables the entrance animation and hands the new result to the adapter, while clear
 * removes existing rows one at a time from the bottom up. The animate flag, set by update and
 * reset by clear, decides whether a layout pass plays the entrance animation.
 */
package nl.ns.android.activity.mytrips.trajecten.traject;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.willowtreeapps.spruce.Spruce;
import com.willowtreeapps.spruce.animation.DefaultAnimations;
import com.willowtreeapps.spruce.sort.DefaultSort;

import java.util.concurrent.TimeUnit;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;
import nl.ns.android.util.recyclerview.BottomDividerItemDecoration;
import nl.ns.commonandroid.util.ScreenDensityUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TrajectReisMogelijkhedenRecyclerView extends RecyclerView {

    private TrajectReisMogelijkhedenAdapter adapter;
    private MivaTec mivaTec;
    private Subscription deleteSubscription;
    private boolean animate;

    public TrajectReisMogelijkhedenRecyclerView(Context context) {
        this(context, null);
    }

    public TrajectReisMogelijkhedenRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Each layout pass with animate set plays a Spruce animation: children shrink in with a 50
        // ms stagger over 400 ms while the whole list slides in from -width to 0 in 400 ms.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(Recycler recycler, State state) {
                super.onLayoutChildren(recycler, state);

                if (animate) {
                    Spruce.SpruceBuilder builder = new Spruce.SpruceBuilder(TrajectReisMogelijkhedenRecyclerView.this)
                            .sortWith(new DefaultSort(50));

                    builder.animateWith(DefaultAnimations.shrinkAnimator(TrajectReisMogelijkhedenRecyclerView.this, 400),
                            ObjectAnimator.ofFloat(TrajectReisMogelijkhedenRecyclerView.this, "translationX", -TrajectReisMogelijkhedenRecyclerView.this.getWidth(), 0)
                                    .setDuration(400)).start();
                }
            }
        });

        setHasFixedSize(true);

        BottomDividerItemDecoration divider = new BottomDividerItemDecoration(getContext(),
                                                                              ContextCompat.getDrawable(getContext(), R.drawable.traject_item_row_divider));
        divider.setExtraPaddingLeft(ScreenDensityUtil.convertToPixels(16f, context));
        divider.setExtraPaddingRight(ScreenDensityUtil.convertToPixels(16f, context));
        addItemDecoration(divider);

        adapter = new TrajectReisMogelijkhedenAdapter();
        setAdapter(adapter);
    }

    private void removeTripAt(int size, Integer tripNumber) {
        // Counts from the end: with size 3, tripNumbers 0, 1, 2 remove indexes 2, 1, 0, so the
        // indexes still to be removed stay valid after each removal.
        int indexToRemove = size - 1 - tripNumber;

        // Skips the removal if the list has already shrunk below that index.
        if (indexToRemove < mivaTec.getTrips()
                .size()) {
            mivaTec.getTrips()
                    .remove(indexToRemove);
            adapter.notifyItemRemoved(indexToRemove);
        }
    }

    public void clear() {
        if (mivaTec != null) {
            // Turned off so the layout passes caused by removals do not replay the entrance
            // animation.
            animate = false;

            final int size = mivaTec.getTrips()
                    .size();

            // Emits 0 to size-1 one after another, each delayed 35 ms, so four rows disappear at
            // about 35, 70, 105 and 140 ms; nothing happens when no result has been shown yet.
            deleteSubscription =
                    Observable.range(0, size)
                            .concatMap(number -> Observable.just(number)
                                    .delay(35, TimeUnit.MILLISECONDS))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tripNumber -> removeTripAt(size, tripNumber));
        }
    }

    public void update(TravelRequest travelRequest, MivaTec mivaTec, ReisDuurDurationFormatter durationFormatter) {
        // Stops any clear still in progress so it cannot remove rows from the new result.
        if (deleteSubscription != null) {
            deleteSubscription.unsubscribe();
        }

        animate = true;
        this.mivaTec = mivaTec;

        adapter.update(mivaTec.getTrips(), mivaTec, travelRequest, durationFormatter);
    }
}
