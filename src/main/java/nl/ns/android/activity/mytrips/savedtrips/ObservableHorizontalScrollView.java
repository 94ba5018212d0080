/*
 * Wraps a HorizontalScrollView so that every horizontal scroll offset is pushed into an RxJava
 * stream. HorizontalTimeSlider subscribes to that stream.
 */
package nl.ns.android.activity.mytrips.savedtrips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    /**
     * A BehaviorSubject replays the latest offset to new subscribers, so a later subscriber gets
     * the current position at once.
     */
    private final BehaviorSubject<Integer> horizontalScrollPosition = BehaviorSubject.create();

    public ObservableHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Observable<Integer> getHorizontalScrollObservable() {
        // hide() returns a plain Observable, so callers cannot cast it back and push values.
        return horizontalScrollPosition.hide();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new horizontal offset l is emitted. The vertical offset and the old offsets are
        // dropped.
        horizontalScrollPosition.onNext(l);
    }
}
