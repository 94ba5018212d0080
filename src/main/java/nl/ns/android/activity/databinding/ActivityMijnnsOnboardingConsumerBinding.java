package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.onboarding.ConsumerOnboardingPhoneMediatorView;

/**
 * The type Activity mijnns onboarding consumer binding.
 */
public final class ActivityMijnnsOnboardingConsumerBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConsumerOnboardingPhoneMediatorView mijnnsonboardingmediator;

    private ActivityMijnnsOnboardingConsumerBinding(@NonNull RelativeLayout rootView,
            @NonNull ConsumerOnboardingPhoneMediatorView mijnnsonboardingmediator) {
        this.rootView = rootView;
        this.mijnnsonboardingmediator = mijnnsonboardingmediator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity mijnns onboarding consumer binding.
     *
     * @param inflater the inflater
     * @return the activity mijnns onboarding consumer binding
     */
    @NonNull
    public static ActivityMijnnsOnboardingConsumerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Null parent with no attaching, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity mijnns onboarding consumer binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity mijnns onboarding consumer binding
     */
    @NonNull
    public static ActivityMijnnsOnboardingConsumerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always receives the layout root itself.
        View root = inflater.inflate(R.layout.activity_mijnns_onboarding_consumer, parent, false);
        // A null parent with attachToParent true throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity mijnns onboarding consumer binding.
     *
     * @param rootView the root view
     * @return the activity mijnns onboarding consumer binding
     */
    @NonNull
    public static ActivityMijnnsOnboardingConsumerBinding bind(@NonNull View rootView) {
        int id;
        // Only one view is required; if it is absent id still names it for the error below.
        missingId: {
            id = R.id.mijnnsonboardingmediator;
            ConsumerOnboardingPhoneMediatorView mijnnsonboardingmediator = rootView.findViewById(id);
            if (mijnnsonboardingmediator == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityMijnnsOnboardingConsumerBinding((RelativeLayout) rootView, mijnnsonboardingmediator);
        }
        // Reached only when the mediator view was not found under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
