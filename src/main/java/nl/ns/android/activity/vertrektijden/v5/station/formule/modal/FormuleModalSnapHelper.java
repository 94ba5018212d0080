/*
 * Moves a draggable modal, by an animated move, to whichever of three anchor Y positions is
 * closest to its current position.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formule.modal;

public final class FormuleModalSnapHelper {

	private FormuleModalSnapHelper() {
	}

	public static void snapToNearestAnchorPoint(DraggableView modal, int topAnchorPoint, int middleAnchorPoint, int bottomAnchorPoint) {
		int currentYPosition = modal.getYPosition();

		// yDiffTopSnapPoint holds the smallest distance found so far, not only the top distance.
		// Because the checks use strict <, ties keep the earlier anchor: with top 0, middle 500
		// and current 250, the top wins.
		int selectedSnapPoint = topAnchorPoint;
		int yDiffTopSnapPoint = Math.abs(topAnchorPoint - currentYPosition);

		int yDiffMiddleSnapPoint = middleAnchorPoint - currentYPosition;
		if (Math.abs(yDiffMiddleSnapPoint) < yDiffTopSnapPoint) {
			yDiffTopSnapPoint = Math.abs(yDiffMiddleSnapPoint);
			selectedSnapPoint = middleAnchorPoint;
		}

		int yDiffBottomSnapPoint = Math.abs(bottomAnchorPoint - currentYPosition);
		// Example: anchors 0, 500 and 1000 with current 700 give distances 700, 200 and 300, so
		// the middle anchor stays selected.
		if (yDiffBottomSnapPoint < yDiffTopSnapPoint) {
			selectedSnapPoint = bottomAnchorPoint;
		}

		modal.animateToYPosition(selectedSnapPoint);
	}
}
