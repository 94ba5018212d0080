/*
 * Vertical list of travel possibilities that owns its own adapter. update hands the adapter the
 * trips of a MivaTec. clear removes those trips one by one with a short delay, so the rows animate
 * out. Both methods share the mivaTec field and a pending removal subscription.
 */
package nl.ns.android.activity.mytrips.itineraries.traject;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import nl.ns.lib.mivatec.domain.model.MivaTec;

public class TrajectReisMogelijkhedenRecyclerView extends RecyclerView {

    private TrajectReisMogelijkhedenAdapter adapter;
    private MivaTec mivaTec;
    private Disposable deleteSubscription;

    public TrajectReisMogelijkhedenRecyclerView(final Context context) {
        this(context, null);
    }

    public TrajectReisMogelijkhedenRecyclerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL, false));
        setHasFixedSize(true);
        adapter = new TrajectReisMogelijkhedenAdapter();
        setAdapter(adapter);
    }

    public void clear() {
        if (mivaTec != null) {
            final int size = mivaTec.getTrips().size();
            // concatMap delays each index 35 ms after the previous one, so removals run in
            // sequence; with 3 trips, indexes 0,1,2 become positions 2,1,0, removing from the
            // bottom up over about 105 ms.
            deleteSubscription = Observable.range(0, size)
                    .concatMap(video -> Observable.just(video).delay(35, TimeUnit.MILLISECONDS))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(temp -> {
                        final int position = size - 1 - temp;
                        // Skips a position that no longer exists when the trip list shrank during
                        // the animation.
                        if (position < mivaTec.getTrips().size()) {
                            mivaTec.getTrips().remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    });
        }

    }

    public void update(final MivaTec mivaTec) {
        if (deleteSubscription != null) {
            // Stops an unfinished clear so it does not keep removing trips from the new MivaTec.
            deleteSubscription.dispose();
        }
        this.mivaTec = mivaTec;
        adapter.update(mivaTec.getTrips(), mivaTec);
    }
}
