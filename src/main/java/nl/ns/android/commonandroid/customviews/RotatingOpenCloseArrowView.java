/*
 * An image view used as an expand/collapse arrow that turns 180 degrees whenever its state
 * changes. expand(), collapse() and taps set the expanded flag first. animateRotation then picks
 * the start angle from that flag and notifies the registered listener.
 */
package nl.ns.android.commonandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class RotatingOpenCloseArrowView extends AppCompatImageView {
    private boolean   expanded;
    private OnRotatingViewClickListener listener;

    public RotatingOpenCloseArrowView(Context context) {
        super(context);
    }

    public RotatingOpenCloseArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingOpenCloseArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void animateRotation(OnRotatingViewClickListener callback) {
        // Snaps to 0 degrees when expanding and to 180 when collapsing, then rotates 180 more, so
        // the arrow ends at 180 or 360 degrees.
        float start = expanded ? 0F : 180F;
        clearAnimation();
        setRotation(start);
        animate().setDuration(300).rotationBy(180).setInterpolator(new AccelerateInterpolator());
        // The callback fires right away, not when the 300 ms rotation finishes; without one
        // nothing is called.
        if (callback == null) {
            return;
        }
        if (expanded) {
            callback.onExpand();
        } else {
            callback.onCollapse();
        }
    }

    /**
     * Until a listener is registered, this rotates without any callback.
     */
    public void collapse() {
        expanded = false;
        animateRotation(listener);
    }

    public void expand() {
        expanded = true;
        animateRotation(listener);
    }

    /**
     * Registering the listener also installs a click listener that toggles the state, so taps
     * drive the same rotation and callbacks as expand() and collapse().
     */
    public void setOnRotatingViewClickListener(OnRotatingViewClickListener listener) {
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //toggle rotation
                expanded = !expanded;
                animateRotation(listener);
            }
        });
    }


    public interface OnRotatingViewClickListener {
        void onExpand();
        void onCollapse();
    }
}
