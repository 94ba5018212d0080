/*
 * A FrameLayout panel that inflates its own layout holding a "show on map" action and a
 * report-crowdedness action, and passes taps on either to one registered listener. The panel hides
 * and shows itself with slide animations and tracks its state in the expanded flag, so repeated
 * collapse or expand calls are ignored. Expanding waits 200 ms before it animates in. The
 * crowdedness action and its separator are hidden or shown together.
 */
package nl.ns.android.activity.vertrektijden;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.spaghetti.R;

public class RitInfoActions extends FrameLayout {

    private SuperAndroidQuery saq;
    private ViewGroup crowdinessHolder;
    private View separator;
    /**
     * Starts false, and becomes true only when the delayed runnable in expand runs, not when
     * expand is called.
     */
    private boolean expanded;
    private RitInfoActionsClickListener ritInfoActionsClickListener;

    public interface RitInfoActionsClickListener {
        void onShowOnMapClicked();

        void reportCrowdednessClicked();
    }

    public RitInfoActions(Context context) {
        super(context);
        init(context, null);
    }

    public RitInfoActions(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The layout is inflated with this view as its root, so every SaQ lookup below searches inside
     * this panel. Each click handler reads the listener field at tap time, so the listener can be
     * set or replaced after construction, and taps before that do nothing.
     */
    private void init(Context context, AttributeSet attributeSet) {
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.ritinfo_actions, this));
        crowdinessHolder = saq.id(R.id.crowdinessHolder).getView(ViewGroup.class);
        separator = saq.id(R.id.separator).getView();
        // Forces the map action's holder visible, whatever the layout declares.
        saq.id(R.id.showOnMapHolder).visibleOrGone(true);
        saq.id(R.id.showOnMap).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ritInfoActionsClickListener != null) {
                    ritInfoActionsClickListener.onShowOnMapClicked();
                }
            }
        });
        saq.id(R.id.reportCrowdiness).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ritInfoActionsClickListener != null) {
                    ritInfoActionsClickListener.reportCrowdednessClicked();
                }
            }
        });
    }

    public void setRitInfoActionsClickListener(RitInfoActionsClickListener ritInfoActionsClickListener) {
        this.ritInfoActionsClickListener = ritInfoActionsClickListener;
    }

    /**
     * The slide-out animation is started and the view is set to GONE straight away in the same
     * call.
     */
    public void collapse() {
        if (expanded) {
            Animation animation = AnimationUtils.loadAnimation(getContext(),
                    nl.ns.component.common.legacy.ui.R.anim.slide_out_bottom);
            startAnimation(animation);
            setVisibility(View.GONE);
            expanded = false;
        }
    }

    public void expand() {
        if (!expanded) {
            // Visibility and the expanded flag change only after the 200 ms delay, so isVisible
            // checks made right after expand still see the old state.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = AnimationUtils.loadAnimation(getContext(),
                            nl.ns.component.common.legacy.ui.R.anim.slide_in_bottom);
                    startAnimation(animation);
                    setVisibility(View.VISIBLE);
                    expanded = true;
                }
            }, 200);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to both the
     * crowdedness holder and its separator, so they never differ.
     */
    public void setCrowdinessVisibility(int visibility) {
        crowdinessHolder.setVisibility(visibility);
        separator.setVisibility(visibility);
    }
}
