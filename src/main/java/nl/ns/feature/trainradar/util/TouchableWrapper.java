/*
 * Times each touch from down to up on this FrameLayout and calls the registered listener when a
 * press lasts over 200 ms of uptime, while every event still passes on to the children unchanged.
 */
package nl.ns.feature.trainradar.util;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

@Deprecated
public class TouchableWrapper extends FrameLayout {

    public interface UpdateMapAfterUserInteraction {
        void onUpdateMapAfterUserInteraction();
    }

    private UpdateMapAfterUserInteraction updateMapListener;
    private long touchDownTime = 0;

    public TouchableWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TouchableWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = SystemClock.uptimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                long now = SystemClock.uptimeMillis();
                // Both times are uptime in ms, so a 150 ms tap skips the callback and a 350 ms
                // drag fires it. If no ACTION_DOWN came first, the start stays 0 and the check
                // passes.
                if (now - touchDownTime > 200) {
                    // Update the map
                    if (updateMapListener != null) {
                        updateMapListener.onUpdateMapAfterUserInteraction();
                    }

                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setUpdateMapAfterUserInteraction(UpdateMapAfterUserInteraction listener) {
        updateMapListener = listener;
    }
}
