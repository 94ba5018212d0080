/*
 * Horizontal scroll view that publishes its horizontal scroll offset as an RxJava stream.
 */
package nl.ns.android.activity.mytrips.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class ObservableHorizontalScrollView extends HorizontalScrollView {
	/**
	 * A BehaviorSubject hands each new subscriber the latest offset; it holds none until the first
	 * scroll change.
	 */
	private final BehaviorSubject<Integer> horizontalScrollPosition = BehaviorSubject.create();

	public ObservableHorizontalScrollView(Context context) {
		this(context, null);
	}

	public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldL, int oldT) {
		super.onScrollChanged(l, t, oldL, oldT);
		horizontalScrollPosition.onNext(l);
	}

	public Observable<Integer> getHorizontalScrollObservable() {
		// hide() exposes only the Observable, so callers cannot push offsets into it.
		return horizontalScrollPosition.hide();
	}

}
