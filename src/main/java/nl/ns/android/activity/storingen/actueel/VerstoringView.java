/*
 * Shows one disruption or planned work as a short line that slides open the first time it is
 * filled. update expands the view, sets the header text in a private font and the type's icon, and
 * makes a tap post a sticky StoringSelectedEvent on the default EventBus. isExpanded ties update
 * and close together. The open animation runs once until close collapses the view, after which the
 * next update opens it again.
 */
package nl.ns.android.activity.storingen.actueel;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import de.greenrobot.event.EventBus;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.storingen.gepland.StoringSelectedEvent;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.animation.AnimUtil;

public class VerstoringView extends FrameLayout {
    private SuperAndroidQuery saq;
    private boolean isExpanded;

    public VerstoringView(Context context) {
        super(context);
        initLayout();
    }

    public VerstoringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public static void expand(final View v) {
        v.measure(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Height grows from 0 toward this fixed value in pixels, then switches to WRAP_CONTENT on
        // the final frame, so the view ends at its content height.
        final int targetHeight = 80;
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? FrameLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration in milliseconds is targetHeight divided by screen density, e.g. 80 at density
        // 2.0 gives 40 ms.
        a.setDuration((int) (targetHeight /
                v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    private void initLayout() {
        View inflate = View.inflate(getContext(), R.layout.view_verstoring, this);
        saq = new SuperAndroidQuery(inflate);
    }

    private void openIfNeeded() {
        if (!isExpanded) {
            // The expand starts 100 ms later, but the flag is set at once, so further update calls
            // in that window do not queue a second animation.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    VerstoringView.expand(VerstoringView.this);
                }
            }, 100);
            isExpanded = true;
        }
    }

    public void close() {
        if (isExpanded) {
            AnimUtil.collapse(VerstoringView.this);
            isExpanded = false;
        }
    }

    protected void setPrivateFont(int id, PrivateFonts regular) {
        // Loads the typeface from assets on each call, using the file named by the PrivateFonts
        // value.
        Typeface tf = Typeface.createFromAsset(ReisplannerApplication.getAppContext().getAssets(), regular.getFontFile());
        saq.id(id).typeface(tf);
    }

    public void update(final Verstoring verstoring) {
        openIfNeeded();
        saq.id(R.id.text).text(verstoring.getHeader());
        setPrivateFont(R.id.text, PrivateFonts.NsLight);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StoringSelectedEvent event = new StoringSelectedEvent(verstoring);
                // Sticky, so the bus keeps the event and also delivers it to subscribers that
                // register after the tap.
                EventBus.getDefault().postSticky(event);
            }
        });
        // STORING gets the disruption icon; every other type, not only planned works, gets the
        // blue works icon.
        saq.id(R.id.icon).image(verstoring.getType() == Type.STORING ? R.drawable.icon_storingen : R.drawable.icon_werkzaamheden_blauw);

    }


}
