/*
 * A bottom action bar for train details with a show-on-map button and a report-crowdedness button,
 * both forwarded to a single Callback that may be null, in which case taps do nothing. The
 * expanded flag guards collapse and expand so each acts only when the flag differs from the
 * request; an animated expand delays its work and records the new state only when that work runs.
 * showCrowdedness hides the crowdedness button together with its separator.
 */
package nl.ns.android.activity.vertrektijden;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.spaghetti.databinding.TrainDetailsActionsViewBinding;

public final class TrainDetailsActionsView extends FrameLayout {

    /**
     * Holds the shown state; collapse and expand both read it first, so a call that matches the
     * flag returns without change.
     */
    private boolean expanded;

    private Callback callback;

    private final TrainDetailsActionsViewBinding binding;

    public TrainDetailsActionsView(Context context) {
        this(context, null);
    }

    public TrainDetailsActionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = TrainDetailsActionsViewBinding.inflate(LayoutInflater.from(context), this, true);

        // The map button's holder is made visible here, whatever the layout declares.
        binding.showOnMapHolder.setVisibility(View.VISIBLE);
        binding.showOnMap.setOnClickListener(v -> {
            if (callback != null) {
                callback.onShowOnMapClicked();
            }
        });

        binding.reportCrowdiness.setOnClickListener(v -> {
            if (callback != null) {
                callback.reportCrowdednessClicked();
            }
        });
    }

    public void collapse(boolean animated) {
        if (expanded) {
            if (animated) {
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom));
                setVisibility(GONE);
            } else {
                // Without animation the bar is hidden at once.
                setVisibility(GONE);
            }
            expanded = false;
        }
    }

    public void expand(boolean animated) {
        if (!expanded) {
            if (animated) {
                // The slide-in runs 200 ms later, and expanded turns true only then, so until the
                // delay ends collapse still sees the bar as collapsed and does nothing.
                postDelayed(() -> {
                    startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
                    setVisibility(VISIBLE);
                    expanded = true;
                }, 200);
            } else {
                setVisibility(VISIBLE);
                expanded = true;
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showCrowdedness(boolean show) {
        binding.crowdinessHolder.setVisibility(show ? VISIBLE : GONE);
        binding.separator.setVisibility(show ? VISIBLE : GONE);
    }

    public interface Callback {
        void onShowOnMapClicked();

        void reportCrowdednessClicked();
    }
}
