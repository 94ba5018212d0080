/*
 * Turns touch gestures on a DisruptionSliderView into slider movement and a debounced day
 * selection. A drag starts only when the finger goes down within a density-scaled margin of the
 * current button position. While dragging, each move clamps the button between the side paddings,
 * turns its x position into a slot index by dividing by the view's interval, and vibrates briefly
 * when that index changes. Index changes are pushed into a BehaviorSubject whose debounced stream
 * calls the view's listener with the matching item on the main thread, so a fast swipe across
 * several days selects only the day where the finger settles.
 */
package nl.ns.android.activity.storingen.kaart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import java.util.concurrent.TimeUnit;

import nl.ns.commonandroid.util.ScreenDensityUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * Handles the touch on the storingen slider
 */
public class OnDisruptionSliderTouchHandler {

    private static final String TAG = "OnDisruptionSliderTouchHandler";

    private final Vibrator vibrator;
    private final DisruptionSliderView view;
    /**
     * Half-width, in pixels, of the grab zone around the slider button: 25 density-independent
     * units converted for the current screen.
     */
    private final int margin;

    /**
     * Carries slot indices from touch handling to the debounced subscription set up in the
     * constructor.
     */
    private final BehaviorSubject<Integer> eventSubject;

    /**
     * Set by a down press near the button and cleared by up or cancel; move events change nothing
     * while it is false.
     */
    private boolean sliding;

    /**
     * @param view DisruptionSliderView the slider to handle the touch for
     */
    public OnDisruptionSliderTouchHandler(final DisruptionSliderView view) {
        eventSubject = BehaviorSubject.create();

        // Fetched once so that each slot change can trigger a short vibration.
        vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        margin = ScreenDensityUtil.convertToPixels(25, view.getContext());

        this.view = view;
        // Only the last index emitted within a 500 ms quiet period reaches the listener. Debounce
        // emits off the main thread, so the result is moved back to the main thread before the
        // view is called. The index is used directly as a position in view.getItems(), so it must
        // be within that list's range.
        eventSubject.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> view.getListener().selectDay(view.getItems().get(integer)));
    }

    /**
     * Handles a motion event
     *
     * @param ev The motion event to handle
     * @return returns true if this handled the motion event, returns false if this did not handle the motion event
     */
    public boolean handleMotionEvent(final MotionEvent ev) {
        @SuppressLint("SwitchIntDef")
        final int action = MotionEventCompat.getActionMasked(ev);

        switch(action) {
            case MotionEvent.ACTION_DOWN: {
                Log.d(TAG, "Action was DOWN");
                // Example: with the button at 300 px and a margin of 50 px, a down x strictly
                // between 250 and 350 starts a drag; a press outside that range is still consumed
                // but starts no drag.
                if(ev.getX() > this.view.getSliderButtonPosition() - margin && ev.getX() < this.view.getSliderButtonPosition() + margin) {
                    sliding = true;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.d(TAG, "Action was MOVE");

                if(sliding) {
                    // The cast truncates the fractional part of the touch x.
                    view.setSliderButtonPosition((int)(ev.getX()));

                    // Keeps the button within [padding, width - padding] so the index below cannot
                    // go negative or past the last slot's edge.
                    if(view.getSliderButtonPosition() < view.getLeftRightGraphicPadding()) {
                        view.setSliderButtonPosition(view.getLeftRightGraphicPadding());
                    }
                    else if(view.getSliderButtonPosition() > view.getWidth() - view.getLeftRightGraphicPadding()) {
                        view.setSliderButtonPosition(view.getWidth() - view.getLeftRightGraphicPadding());
                    }

                    // Slot index is the distance from the left padding divided by the interval,
                    // truncated. Example: padding 40, interval 100, button at 265 gives (265 - 40)
                    // / 100 = 2.25, which becomes 2.
                    int position = (int) ((view.getSliderButtonPosition() - view.getLeftRightGraphicPadding()) / view.getInterval());

                    // Only a change of slot vibrates and emits, so small moves within one slot
                    // stay silent.
                    if(view.getPosition() != position) {
                        vibrator.vibrate(5);
                        eventSubject.onNext(position);
                    }
                    view.setPosition(position);
                }

                return true;
            }
            case MotionEvent.ACTION_UP: {
                Log.d(TAG, "Action was UP");
                // Ending the gesture stops the drag; the button stays where it was released and is
                // not snapped here.
                sliding = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                Log.d(TAG, "Action was CANCEL");
                sliding = false;
                return true;
            }
            case MotionEvent.ACTION_OUTSIDE: {
                Log.d(TAG, "Movement occurred outside bounds of current screen element");
                // Consumed without changing the drag state.
                return true;
            }
            default:
                // Any other action, such as a secondary pointer, is reported as not handled.
                return false;
        }
    }
}
