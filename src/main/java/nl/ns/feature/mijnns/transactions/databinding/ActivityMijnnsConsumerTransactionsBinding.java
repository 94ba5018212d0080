/*
 * Typed access to the consumer transactions screen: a RelativeLayout root holding a Compose bottom
 * navigation, a material toolbar and the phone mediator view. Callers inflate or bind once. bind
 * finds each required child by id in a fixed order and either returns a binding with all three or
 * throws, so the fields are never null.
 */
package nl.ns.feature.mijnns.transactions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import nl.ns.feature.mijnns.transactions.R;
import nl.ns.feature.mijnns.transactions.ui.TransactionsPhoneMediatorView;

public final class ActivityMijnnsConsumerTransactionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final ComposeView bottomNavigation;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TransactionsPhoneMediatorView transactionsMediator;

    private ActivityMijnnsConsumerTransactionsBinding(@NonNull RelativeLayout root,
            @NonNull ComposeView bottomNavigation, @NonNull MaterialToolbar toolbar,
            @NonNull TransactionsPhoneMediatorView transactionsMediator) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.toolbar = toolbar;
        this.transactionsMediator = transactionsMediator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMijnnsConsumerTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is created detached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMijnnsConsumerTransactionsBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when a parent is given, so the parent only supplies
        // layout params and attaching is done separately below; with attachToParent true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_mijnns_consumer_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMijnnsConsumerTransactionsBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a missing one can be reported by name
        int id;
        // A failed lookup breaks out of this block and skips the return; only the first missing
        // view, in the order bottomNavigation, toolbar, transactions_mediator, is reported.
        missingId: {
            id = R.id.bottomNavigation;
            ComposeView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transactions_mediator;
            TransactionsPhoneMediatorView transactionsMediator = ViewBindings.findChildViewById(rootView, id);
            if (transactionsMediator == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; a root of another type
            // throws ClassCastException here.
            return new ActivityMijnnsConsumerTransactionsBinding((RelativeLayout) rootView, bottomNavigation,
                                                                 toolbar, transactionsMediator);
        }
        // Example: if the toolbar is absent, id is R.id.toolbar and the message ends with
        // id/toolbar, since getResourceName returns the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
