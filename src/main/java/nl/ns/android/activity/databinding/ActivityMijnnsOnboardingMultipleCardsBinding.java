package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.onboarding.MultipleCardsOnboardingPhoneMediatorView;

/**
 * The type Activity mijnns onboarding multiple cards binding.
 */
public final class ActivityMijnnsOnboardingMultipleCardsBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MultipleCardsOnboardingPhoneMediatorView mijnnsonboardingmediator;

    private ActivityMijnnsOnboardingMultipleCardsBinding(@NonNull RelativeLayout rootView,
            @NonNull MultipleCardsOnboardingPhoneMediatorView mijnnsonboardingmediator) {
        this.rootView = rootView;
        this.mijnnsonboardingmediator = mijnnsonboardingmediator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate activity mijnns onboarding multiple cards binding.
     *
     * @param inflater the inflater
     * @return the activity mijnns onboarding multiple cards binding
     */
    @NonNull
    public static ActivityMijnnsOnboardingMultipleCardsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Null parent with no attaching, so no parent layout params are applied.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity mijnns onboarding multiple cards binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity mijnns onboarding multiple cards binding
     */
    @NonNull
    public static ActivityMijnnsOnboardingMultipleCardsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always receives the layout root itself.
        View root = inflater.inflate(R.layout.activity_mijnns_onboarding_multiple_cards, parent, false);
        // A null parent with attachToParent true throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind activity mijnns onboarding multiple cards binding.
     *
     * @param rootView the root view
     * @return the activity mijnns onboarding multiple cards binding
     */
    @NonNull
    public static ActivityMijnnsOnboardingMultipleCardsBinding bind(@NonNull View rootView) {
        int id;
        // The id is shared with the consumer onboarding layout but is looked up here as a
        // MultipleCardsOnboardingPhoneMediatorView; a view of another type under it fails the
        // assignment with ClassCastException.
        missingId: {
            id = R.id.mijnnsonboardingmediator;
            MultipleCardsOnboardingPhoneMediatorView mijnnsonboardingmediator = rootView.findViewById(id);
            if (mijnnsonboardingmediator == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityMijnnsOnboardingMultipleCardsBinding((RelativeLayout) rootView, mijnnsonboardingmediator);
        }
        // Reached only when the mediator view was not found under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
