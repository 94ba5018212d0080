/*
 * Feedback listener that ignores every gauge press and release event.
 */
package nl.ns.android.commonandroid.intervalpicker;

public class EmptyOnInteractionFeedbackListener implements IntervalGauge.OnInteractionFeedbackListener {

	@Override
	public void onActionDown(boolean isLeftButton) {
	}

	@Override
	public void onActionUp() {
	}
}
