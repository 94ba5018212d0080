/*
 * Binds the card-scan onboarding layout, a ScrollView root holding a description and two buttons,
 * to typed fields. inflate creates the view and passes it to bind, which looks up the three
 * children in order. bind throws on the first one missing, naming it; otherwise it builds the
 * binding around the root.
 */
package nl.ns.feature.addcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.feature.addcard.R;

public final class LayoutAddCardScanOnboardingBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final MaterialButton cardScanOnboardingCancel;
    @NonNull
    public final TextView cardScanOnboardingDescription;
    @NonNull
    public final MaterialButton cardScanOnboardingPositive;

    private LayoutAddCardScanOnboardingBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton cardScanOnboardingCancel,
            @NonNull TextView cardScanOnboardingDescription, @NonNull MaterialButton cardScanOnboardingPositive) {
        this.rootView = rootView;
        this.cardScanOnboardingCancel = cardScanOnboardingCancel;
        this.cardScanOnboardingDescription = cardScanOnboardingDescription;
        this.cardScanOnboardingPositive = cardScanOnboardingPositive;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddCardScanOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddCardScanOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only so layout params can be built; attaching is done by hand below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_add_card_scan_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddCardScanOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. For example,
        // if only the positive button is absent, the first two lookups pass and the message names
        // cardScanOnboardingPositive.
        missingId: {
            id = R.Id.cardScanOnboardingCancel;
            MaterialButton cardScanOnboardingCancel = ViewBindings.findChildViewById(rootView, id);
            if (cardScanOnboardingCancel == null) {
                break missingId;
            }

            id = R.Id.cardScanOnboardingDescription;
            TextView cardScanOnboardingDescription = ViewBindings.findChildViewById(rootView, id);
            if (cardScanOnboardingDescription == null) {
                break missingId;
            }

            id = R.Id.cardScanOnboardingPositive;
            MaterialButton cardScanOnboardingPositive = ViewBindings.findChildViewById(rootView, id);
            if (cardScanOnboardingPositive == null) {
                break missingId;
            }

            // The root is cast to ScrollView only here, after all three lookups, so a root of
            // another type fails with ClassCastException at this point and not earlier.
            return new LayoutAddCardScanOnboardingBinding((ScrollView) rootView, cardScanOnboardingCancel,
                    cardScanOnboardingDescription, cardScanOnboardingPositive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
