/*
 * Typed access to the forgotten-checkout confirmation layout, with the same shape as the checkout
 * screen: a LinearLayout root, a fragment container and a toolbar. Callers create it through
 * inflate or bind an existing view. Either way both children must be present, or construction
 * throws and names the first missing one.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.feature.mijnns.transactions.R;

public final class ForgottenCheckoutConfirmationActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final MaterialToolbar toolbar;

    private ForgottenCheckoutConfirmationActivityBinding(@NonNull LinearLayout root,
                                                         @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ForgottenCheckoutConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the caller adds getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgottenCheckoutConfirmationActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding afterwards keeps the view returned by inflate as
        // the layout root, so bind receives that root rather than parent.
        View root = inflater.inflate(R.layout.forgotten_checkout_confirmation_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgottenCheckoutConfirmationActivityBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a missing one can be reported by name
        int id;
        // toolbar is searched only after fragment_container is found; if the container is missing,
        // the toolbar is never checked.
        missingId: {
            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ForgottenCheckoutConfirmationActivityBinding((LinearLayout) rootView, fragmentContainer, toolbar);
        }
        // Example: a layout lacking the toolbar leaves id as R.id.toolbar here and gives a
        // NullPointerException whose message ends in id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
