/*
 * Horizontal scroll view that publishes each new horizontal scroll offset through a
 * BehaviorSubject. A new subscriber first gets the latest offset, then every later change.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private final BehaviorSubject<Integer> horizontalScrollPosition = BehaviorSubject.create();

    public ObservableHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Observable<Integer> getHorizontalScrollObservable() {
        return horizontalScrollPosition;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the left offset l is emitted; the vertical values are ignored.
        horizontalScrollPosition.onNext(l);
    }
}
