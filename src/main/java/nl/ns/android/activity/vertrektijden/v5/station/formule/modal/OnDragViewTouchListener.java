/*
 * Turns touch events on a drag handle into movement of a DraggableView. Single taps go to the
 * view's click callback; other events move the view's top margin with the finger, and release
 * snaps it to the nearest of three anchor positions through PlaceModalSnapHelper. The anchor
 * positions are read from the view on the first touch. ACTION_DOWN must come before moves because
 * it records the start position and finger Y that later moves build on.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formule.modal;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public class OnDragViewTouchListener implements View.OnTouchListener {
    private final GestureDetectorCompat gestureDetector;
    private final DraggableView draggableView;
    private int currentPositon;
    private int lastY;
    /**
     * -1 marks the anchors as not yet read; initializeAnchorPositions fills all three on the first
     * touch.
     */
    private int anchoredYPosition = -1;
    private int collapsedYPosition;
    private int expandedYPosition;



    public OnDragViewTouchListener(Context context, final DraggableView draggableView) {
        this.draggableView = draggableView;
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                draggableView.onDragViewClicked();
                return true;
            }
        });
    }

    private boolean handleMoveEvents(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return performActionDown(event);
            case MotionEvent.ACTION_UP:
                return performActionUp();
            case MotionEvent.ACTION_MOVE:
                return performActionMove(event);
            default:
                return false;

        }
    }

    private boolean performActionDown(MotionEvent event) {
        currentPositon = draggableView.getYPosition();
        lastY = (int) event.getRawY();
        return true;
    }

    private boolean performActionMove(MotionEvent event) {
        int newY = (int) event.getRawY();
        // This is the finger movement since ACTION_DOWN, positive when moving up. Example: down at
        // 500 and now at 450 gives 50, so a view that started at 300 goes to 250.
        int nextY = lastY - newY;

        int sliderNewYCoordinate = currentPositon - nextY;
        draggableView.setTopMargin(Math.abs(sliderNewYCoordinate));
        return true;
    }


    private boolean performActionUp() {
        int yPosition = draggableView.getYPosition();
        // Snaps when no fling is running, or when the view sits at 0 even during a fling;
        // otherwise the fling's own motion is left alone.
        if (!draggableView.isFlinging() || isFullyCollapsed(yPosition)) {
            PlaceModalSnapHelper.snapToNearestAnchorPoint(draggableView,
                    expandedYPosition, anchoredYPosition, collapsedYPosition);
        }
        // Returning false reports the up event as not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        initializeAnchorPositions();
        // The gesture detector sees every event first. When it reports a consumed single tap,
        // handleMoveEvents is skipped, so releasing a tap does not snap.
        return gestureDetector.onTouchEvent(event) || handleMoveEvents(event);
    }

    private boolean isFullyCollapsed(int yPosition) {
        return yPosition == 0;
    }

    private void initializeAnchorPositions() {
        if (anchoredYPosition == -1) {
            anchoredYPosition = draggableView.getAnchoredPosition();
            collapsedYPosition = draggableView.getCollapsedPosition();
            expandedYPosition = draggableView.getExpandedPosition();
        }
    }
}
