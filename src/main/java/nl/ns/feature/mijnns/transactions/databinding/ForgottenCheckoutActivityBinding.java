/*
 * Typed access to the forgotten-checkout screen layout: a LinearLayout root holding a fragment
 * container and a toolbar. Both inflate overloads end in bind. It checks both children and returns
 * a binding only when both exist; otherwise it throws with the missing view's resource name.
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

public final class ForgottenCheckoutActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final MaterialToolbar toolbar;

    private ForgottenCheckoutActivityBinding(@NonNull LinearLayout root,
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
    public static ForgottenCheckoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgottenCheckoutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing parent here lets its layout params apply to the root without attaching it;
        // attaching happens below only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.forgotten_checkout_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgottenCheckoutActivityBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a missing one can be reported by name
        int id;
        // fragment_container is checked before toolbar, so if both are missing the message names
        // fragment_container.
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

            // rootView must be the layout's LinearLayout root; binding a different view fails on
            // this cast or on the lookups above.
            return new ForgottenCheckoutActivityBinding((LinearLayout) rootView, fragmentContainer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
