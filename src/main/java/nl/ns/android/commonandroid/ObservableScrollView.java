/*
 * Parallax scroll view that reports each scroll change, with its new and old offsets, to one
 * optional ScrollViewListener.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.util.AttributeSet;

import com.nirhart.parallaxscroll.views.ParallaxScrollView;

public class ObservableScrollView extends ParallaxScrollView {

	private ScrollViewListener listener;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		// The parent handles the scroll before the listener is told.
		super.onScrollChanged(x, y, oldX, oldY);

		if (listener != null) {
			listener.onScrollChanged(this, x, y, oldX, oldY);
		}
	}

	/**
	 * Replaces any earlier listener; passing null stops the reports.
	 */
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.listener = scrollViewListener;
	}
}
