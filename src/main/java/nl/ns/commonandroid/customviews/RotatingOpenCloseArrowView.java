/*
 * Shows an arrow image that turns a half circle on each state change and reports the new state to
 * a listener. expand and collapse set the expanded flag and a click toggles it. doExpandOrCollapse
 * then snaps the rotation to the old state's angle and animates a 180 degree turn. Clicks only
 * toggle once setOnRotatingViewClickListener has installed the click handler.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

public class RotatingOpenCloseArrowView extends ImageView {

    public RotatingOpenCloseArrowView(Context context) {
        super(context);
    }

    public RotatingOpenCloseArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingOpenCloseArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnRotatingViewClickListener {
        void onExpand();

        void onCollapse();
    }

    private boolean expanded;

    private OnRotatingViewClickListener onRotatingViewClickListener;

    private void doExpandOrCollapse(OnRotatingViewClickListener onRotatingViewClickListener) {
        // Expanding turns from 0 to 180; collapsing turns from 180 to 360, which looks the same as
        // 0.
        float rotation = expanded ? 0 : 180;

        clearAnimation();
        // The start angle is set absolutely before the relative turn, so the end angle depends
        // only on the new state.
        setRotation(rotation);
        animate().setDuration(300).rotationBy(180f).setInterpolator(new AccelerateInterpolator());

        // Runs right away, before the rotation finishes. Nothing is called if no
        // listener was set before expand() or collapse().
        if (onRotatingViewClickListener == null) {
            return;
        }
        if (expanded) {
            onRotatingViewClickListener.onExpand();
        } else {
            onRotatingViewClickListener.onCollapse();
        }
    }

    public void collapse() {
        expanded = false;
        doExpandOrCollapse(onRotatingViewClickListener);
    }

    public void expand() {
        expanded = true;
        doExpandOrCollapse(onRotatingViewClickListener);
    }

    public void setOnRotatingViewClickListener(final OnRotatingViewClickListener onRotatingViewClickListener) {
        this.onRotatingViewClickListener = onRotatingViewClickListener;

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, so after an expand the next click collapses.
                expanded = !expanded;
                doExpandOrCollapse(onRotatingViewClickListener);
            }
        });
    }
}
