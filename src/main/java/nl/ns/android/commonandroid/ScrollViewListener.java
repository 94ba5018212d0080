/*
 * Callback receiving an ObservableScrollView's new and previous scroll offsets.
 */
package nl.ns.android.commonandroid;

public interface ScrollViewListener {

	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);

}
