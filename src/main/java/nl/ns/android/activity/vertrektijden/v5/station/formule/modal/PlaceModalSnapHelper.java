/*
 * Picks whichever of the expanded, anchored and collapsed Y positions lies closest to the view's
 * current Y, and animates the view there.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formule.modal;

public final class PlaceModalSnapHelper {

    private PlaceModalSnapHelper() {
    }

    public static void snapToNearestAnchorPoint(DraggableView view, int expandedPosition, int anchoredPosition, int collapsedPosition) {
        int currentYPosition = view.getYPosition();
        int expandedDelta = Math.abs(expandedPosition - currentYPosition);

        int anchoredDelta = anchoredPosition - currentYPosition;

        int delta = expandedDelta;
        int nextSnapPosition = expandedPosition;
        // Ties keep the earlier candidate. Example: current 400, expanded 0, anchored 350 and
        // collapsed 900 give deltas 400, 50 and 500, so the view snaps to 350.
        if (Math.abs(anchoredDelta) < expandedDelta) {
            nextSnapPosition = anchoredPosition;
            delta = Math.abs(anchoredDelta);
        }

        int collapsedDelta = Math.abs(collapsedPosition - currentYPosition);
        if (collapsedDelta < delta) {
            nextSnapPosition = collapsedPosition;
        }

        view.animateToYPosition(nextSnapPosition);
    }
}
